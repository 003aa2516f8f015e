/*
 * Gives the Zoom SDK initialize listener a local name without adding any methods.
 */
package com.talrenix.the3i.integration.zoom.initsdk;

import us.zoom.sdk.ZoomSDKInitializeListener;

public interface InitAuthSDKCallback extends ZoomSDKInitializeListener {}
