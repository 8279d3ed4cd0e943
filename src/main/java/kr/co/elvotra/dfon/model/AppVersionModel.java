/*
 * Holds two version strings, actual and minimal, read-only through getters.
 */
package kr.co.elvotra.dfon.model;

// 버젼 데이터 모델
public class AppVersionModel
{
    String actual;
    String minimal;

    public String getActual()
    {
        return actual;
    }

    public String getMinimal()
    {
        return minimal;
    }
}
