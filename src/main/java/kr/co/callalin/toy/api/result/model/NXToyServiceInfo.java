package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * Service data; the init-data and service-info result sets extend it.
 */
public class NXToyServiceInfo extends NXClassInfo {
}
