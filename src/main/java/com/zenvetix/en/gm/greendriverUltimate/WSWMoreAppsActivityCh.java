package com.zenvetix.en.gm.greendriverUltimate;

/**
 * "More games" for the Chinese build: the same store search as the English one.
 */
public class WSWMoreAppsActivityCh extends WSWMoreAppsActivityEn {
}
