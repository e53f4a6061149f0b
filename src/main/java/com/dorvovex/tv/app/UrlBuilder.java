/*
 * Builds URL strings: login, actor paths, sport and VOD detail links, embedded external pages, and
 * query-free copies of a URL. Most builders fill placeholders in fixed templates and take the
 * language from the first entry of LanguageUtils.getLanguageOrder(), so an empty order throws
 * IndexOutOfBoundsException. loginUrlObservable hands the advertising ID to LoginUrlFunction,
 * which builds the final string.
 */
package com.dorvovex.tv.app;

import android.content.Context;
import android.net.Uri;

import c.a.k;

import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.home.Broadcast;

import java.net.URI;
import java.net.URISyntaxException;

public class UrlBuilder {

    public static k<String> loginUrlObservable(Context context, String startPage) {
        return DeviceInfo.getAdIdObservable(context).b(new LoginUrlFunction(startPage, context));
    }

    /**
     * A first name A.B., last name Cd and id 7 give details/tv/actor/AB-Cd-id-7: dots are removed,
     * spaces become hyphens and the id is appended. A null name part appears as the text null.
     */
    public static String actorDetailsPath(Broadcast actor) {
        String name = actor.getFirstName() + " " + actor.getLastName();
        name = name.replace(".", "");
        name = name.replace(" ", "-");
        name += "-id-" + actor.getId();
        return "details/tv/actor/" + name;
    }

    /**
     * Produces the same string as sportContainerUrl for the same id and language.
     */
    public static String sportExternalUrl(String id) {
        String language = LanguageUtils.getLanguageOrder().get(0);
        String url = "http://portal.example/external?mobileEmbeddedMode=browser" +
                "&rootToGo=/details/sport/container/{identifier}&language={LANG}";
        url = url.replace("{identifier}", id);
        url = url.replace("{LANG}", language);
        return url;
    }

    /**
     * Arguments are ordered container type, domain type, id, while the path places domain before
     * kind.
     */
    public static String detailsUrl(String containerType, String domainType, String id) {
        String url = "http://portal.example/details/{DOMAIN}/{KIND}/{identifier}";
        url = url.replace("{identifier}", id);
        url = url.replace("{DOMAIN}", domainType);
        url = url.replace("{KIND}", containerType);
        return url;
    }

    public static String sportContainerUrl(String id) {
        String language = LanguageUtils.getLanguageOrder().get(0);
        String url = "http://portal.example/external?mobileEmbeddedMode=browser" +
                "&rootToGo=/details/sport/container/{identifier}&language={LANG}";
        url = url.replace("{identifier}", id);
        url = url.replace("{LANG}", language);
        return url;
    }

    public static String vodSeriesUrl(String id) {
        String language = LanguageUtils.getLanguageOrder().get(0);
        String url = "http://portal.example/external?mobileEmbeddedMode=browser" +
                "&rootToGo=/details/vod/series/{identifier}&language={LANG}";
        url = url.replace("{identifier}", id);
        url = url.replace("{LANG}", language);
        return url;
    }

    public static String vodSingleUrl(String id) {
        String language = LanguageUtils.getLanguageOrder().get(0);
        String url = "http://portal.example/external?mobileEmbeddedMode=browser" +
                "&rootToGo=/details/vod/single/{identifier}&language={LANG}";
        url = url.replace("{identifier}", id);
        url = url.replace("{LANG}", language);
        return url;
    }

    public static String buildExternalUrl(String url) {

        // Unlike the template builders, appendQueryParameter encodes each value, so rootToGo may
        // itself contain slashes and query characters.
        Uri.Builder builder = Uri.parse("http://portal.example/external").buildUpon();
        String primaryContentLang = LanguageUtils.getLanguageOrder().get(0);
        builder.appendQueryParameter("primaryContentLang", primaryContentLang);
        builder.appendQueryParameter("mobileEmbeddedMode", "embedded");
        builder.appendQueryParameter("appKey", "APP_KEY_PLACEHOLDER");
        builder.appendQueryParameter("rootToGo", url);
        builder.appendQueryParameter("language", LanguageUtils.getCurrentLanguage());

        // A comma-separated preference such as de,fr adds filterLang twice, de then fr; with no
        // preference the primary content language is the only filter.
        String allowedLangs = AppPreferences.getInstance().getFilterLanguagesList();

        new StringBuilder();
        if (allowedLangs == null) {
            builder.appendQueryParameter("filterLang", primaryContentLang);
        } else {
            String[] langs = allowedLangs.split(",");

            for (String lang : langs) {
                builder.appendQueryParameter("filterLang", lang);
            }
        }

        return builder.build().toString();
    }


    /**
     * Rebuilds the URI from scheme, authority, path and fragment, dropping only the query: path /a
     * with query x=1 and fragment top keeps /a and top. Unparseable input throws
     * URISyntaxException.
     */
    public static String stripQuery(String url) throws URISyntaxException {
        URI uri = new URI(url);
        return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
    }
}
