/*
 * Holds a coupon result: an int response code and an itemsName string, both read-only through
 * getters.
 */
package kr.co.elvotra.dfon.model;

///////////////////////////////////////////
// 쿠폰 결과를 저장할 데이터 모델
public class CouponDataModel
{
    String itemsName;
    int response;

    public String getItemsName()
    {
        return itemsName;
    }

    public int getResponse()
    {
        return response;
    }
}
