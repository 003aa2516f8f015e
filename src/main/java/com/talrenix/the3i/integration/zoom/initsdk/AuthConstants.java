package com.talrenix.the3i.integration.zoom.initsdk;

/**
 * Fields declared in an interface are implicitly public, static and final.
 */
public interface AuthConstants {
    /**
     * ZOOM APP 키값이 저장되는 공간
     */
    String APP_KEY = "";

    /**
     * ZOOM APP 시크럿값이 저장되는 공간
     */
    String APP_SECRET = "";

    /**
     * ZOOM 웹 주소
     */
    String WEB_DOMAIN = "zoom.us";

    /**
     * ZoomSDK JWT 토큰
     */
    String SDK_JWTTOKEN = "";

}
