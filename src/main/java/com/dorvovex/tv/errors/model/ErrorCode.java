/*
 * Fixed catalogue of reportable errors, each carrying a type, a code as text and a display name,
 * which ErrorInfo copies when it is built. The constructor takes the type before the code. The
 * setters change the shared constant itself, and ErrorReporter uses them to fill ERROR_NETWORK for
 * each report.
 */
package com.dorvovex.tv.errors.model;

public enum ErrorCode{

    // Playback
    ERROR_1010("PLAYBACK","1010","ImplicitRetry : Live"),
    ERROR_1020("PLAYBACK","1020","ImplicitRetry : Replay"),
    ERROR_1030("PLAYBACK","1030","ImplicitRetry : Recording\u201d"),

    ERROR_1011("PLAYBACK","1011","ExplicitRetry : Live"),
    ERROR_1021("PLAYBACK","1021","ExplicitRetry : Replay"),
    ERROR_1031("PLAYBACK","1031","ExplicitRetry : Recording\u201d"),

    /**
     * Both geoblocking constants report code 1051 and differ only in their names.
     */
    ERROR_1041_roaming("PLAYBACK","1051","PlaybackFailed\u00a0: Geoblocking : (Cellular Roaming)"),
    ERROR_1041_no_roaming("PLAYBACK","1051","PlaybackFailed\u00a0: Geoblocking : (IP Location)"),

    //DRM
    ERROR_3010("DRM","3010","DRM Device Activation Failed"),
    ERROR_3011("DRM","3011","DRM Device Activation Failed: unchangable"),

    //Login
    ERROR_4010("LOGIN","4010","ImplicitLogout"),
    ERROR_4020("LOGIN","4020","ImplicitLogout"),

    ERROR_4030("OTHER","4030","ClientDisasterMode"),

    //Other
    ERROR_5000("OTHER","5000",""),
    ERROR_5010("OTHER","5010","DRM Download Failed"),
    ERROR_5011("OTHER","5011","DRM Download Retry"),
    ERROR_5020("OTHER","5020","Download Failed"),
    ERROR_5021("OTHER","5021","Download Retry"),
    /**
     * The only constant with an empty type.
     */
    ERROR_5031("","5031","Invalid / Implausible Response"),

    /**
     * Code and name stay empty until reportNetworkError sets them.
     */
    ERROR_NETWORK("NETWORK","","");


    private String code;
    private String name;
    private String type;

    ErrorCode(String type,String code,String name){
        this.code = code;
        this.type = type;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getType() { return type; }

    public String getName() {
        return name;
    }

    public void setCode(String code) { this.code = code; }

    public void setType(String type) { this.type = type; }

    public void setName(String name) { this.name = name; }
}
