package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * One term of service, as listed in the login, enter and terms results.
 */
public class NXToyTerm extends NXClassInfo {
}
