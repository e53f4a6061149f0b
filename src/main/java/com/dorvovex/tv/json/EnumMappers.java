/*
 * Static lookups that turn the string codes found in the JSON into int codes. Each method returns
 * 0 for a string it does not list, and a null string makes its switch throw NullPointerException.
 * Several methods first map the string to an intermediate index and then map that index to the
 * returned code in a second switch.
 */
package com.dorvovex.tv.json;

public class EnumMappers {

    /**
     * Works in two steps: "Favorite" becomes index 0 and returns 2, "Bookmark" becomes 1 and
     * returns 1, and anything else falls to -1 and returns 0.
     */
    public static int parseFavoriteType(String value) {
        int i;
        switch (value) {
            case "Favorite":
                i = 0;
                break;
            case "Bookmark":
                i = 1;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Maps names directly and case-sensitively: "VOD" through "Galaxy" give 1 to 8 and "Recording"
     * gives 10. No listed name returns 9, and "vod" returns 0.
     */
    public static int parseCategory(String value) {
        switch (value) {
            case "VOD":
                return 1;
            case "TV":
                return 2;
            case "Radio":
                return 3;
            case "Sport":
                return 4;
            case "Apps":
                return 5;
            case "Universal":
                return 6;
            case "Promotions":
                return 7;
            case "Galaxy":
                return 8;
            case "Recording":
                return 10;
            default:
                return 0;
        }
    }

    /**
     * The index order differs from the case order, and the result is the index plus one. "Poster"
     * is index 0 and returns 1, "Background" is index 3 and returns 4, "League" returns 6, and
     * unknown input goes through -1 to 0.
     */
    public static int parseImageType(String value) {
        int i;
        switch (value) {
            case "Background":
                i = 3;
                break;
            case "Poster":
                i = 0;
                break;
            case "Landscape":
                i = 1;
                break;
            case "Landscape169":
                i = 4;
                break;
            case "Cinema":
                i = 2;
                break;
            case "League":
                i = 5;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Unlisted strings fall out of the switch, which has no default, to the return 0 below. The
     * codes run from 1 to 19 in case order, and "Dossier" returns 23.
     */
    public static int parseEntityType(String value) {
        switch (value) {
            case "Vod":
                return 1;
            case "Image":
                return 2;
            case "Asset":
                return 3;
            case "Reference":
                return 4;
            case "Broadcast":
                return 5;
            case "Series":
                return 6;
            case "Season":
                return 7;
            case "Episode":
                return 8;
            case "Participant":
                return 9;
            case "Container":
                return 10;
            case "Channel":
                return 11;
            case "Genre":
                return 12;
            case "World":
                return 13;
            case "App":
                return 14;
            case "DeepLink":
                return 15;
            case "UiButton":
                return 16;
            case "WebLink":
                return 17;
            case "Event":
                return 18;
            case "Promotion":
                return 19;
            case "Dossier":
                return 23;
        }
        return 0;
    }

    /**
     * Each name's index equals the code returned, so "DeviceType" gives 1 and "DeploymentPath"
     * gives 7, while unknown names go through -1 to 0.
     */
    public static int parseConfigType(String value) {
        int i;
        switch (value) {
            case "DeviceType":
                i = 1;
                break;
            case "ServiceFeature":
                i = 2;
                break;
            case "Channel":
                i = 3;
                break;
            case "Package":
                i = 4;
                break;
            case "ServiceSetting":
                i = 5;
                break;
            case "DeviceSetting":
                i = 6;
                break;
            case "DeploymentPath":
                i = 7;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * "Buy", "Rent" and "Inherited" become indices 0 to 2 and return 1 to 3, and any other string
     * returns 0.
     */
    public static int parseOfferType(String value) {
        int i;
        switch (value) {
            case "Buy":
                i = 0;
                break;
            case "Rent":
                i = 1;
                break;
            case "Inherited":
                i = 2;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 0;
        }
    }
}
