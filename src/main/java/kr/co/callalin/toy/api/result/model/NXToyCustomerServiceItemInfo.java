package kr.co.callalin.toy.api.result.model;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * One entry of the customer service info.
 */
public class NXToyCustomerServiceItemInfo extends NXClassInfo {
}
