/*
 * Holds one error, built from an ErrorCode plus optional context: a request url, a broadcast item,
 * or an item with a stream url and profile. Every constructor falls back to ERROR_5000 for a null
 * code and copies that code's strings at once, so later changes to the enum do not reach existing
 * instances. It has no setters, and fields a constructor does not take stay null. It is
 * Serializable so ErrorReporter can pass it as an Intent extra.
 */
package com.dorvovex.tv.errors.model;

import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.home.Broadcast;

import java.io.Serializable;

public class ErrorInfo implements Serializable {

    private String errorCode;
    private String errorMessage;
    private String errorType;
    /**
     * Its domain type decides whether ErrorReporter reports an asset id or the broadcast and
     * channel ids.
     */
    private Broadcast item;
    private String name;
    private String url;
    private StreamProtocol streamProfile;
    private String streamUrl;

    public ErrorInfo(ErrorCode errorCode,String errorMessage){
        if(errorCode ==null)
            errorCode = ErrorCode.ERROR_5000;
        this.errorCode = errorCode.getCode();
        this.errorType = errorCode.getType();
        this.errorMessage = errorMessage;
        this.name = errorCode.getName();
    }

    /**
     * A literal null third argument does not compile, because it fits both this constructor and
     * the Broadcast one.
     */
    public ErrorInfo(ErrorCode errorCode,String errorMessage,String url){
        if(errorCode ==null)
            errorCode = ErrorCode.ERROR_5000;
        this.errorCode = errorCode.getCode();
        this.errorType = errorCode.getType();
        this.errorMessage = errorMessage;
        this.name = errorCode.getName();
        this.url = url;
    }

    public ErrorInfo(ErrorCode errorCode,String errorMessage,Broadcast item){
        if(errorCode ==null)
            errorCode = ErrorCode.ERROR_5000;
        this.errorCode = errorCode.getCode();
        this.errorType = errorCode.getType();
        this.errorMessage = errorMessage;
        this.name = errorCode.getName();
        this.item = item;
    }

    /**
     * The only constructor that sets streamUrl and streamProfile; ErrorReporter reads them only
     * when item is non-null.
     */
    public ErrorInfo(ErrorCode errorCode,String errorMessage,Broadcast item,String streamUrl,StreamProtocol streamProfile){
        if(errorCode ==null)
            errorCode = ErrorCode.ERROR_5000;
        this.errorCode = errorCode.getCode();
        this.errorType = errorCode.getType();
        this.errorMessage = errorMessage;
        this.name = errorCode.getName();
        this.item = item;
        this.streamUrl = streamUrl;
        this.streamProfile = streamProfile;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorType() {
        return errorType;
    }

    public Broadcast getItem() {
        return item;
    }

    public String getName() {
        return name;
    }

    public StreamProtocol getStreamProfile() {
        return streamProfile;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getUrl() { return url; }
}
