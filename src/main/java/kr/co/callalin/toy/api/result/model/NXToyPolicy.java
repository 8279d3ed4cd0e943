package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * One policy entry of the policy result.
 */
public class NXToyPolicy extends NXClassInfo {
}
