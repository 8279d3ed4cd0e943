/*
 * Holds an RSA public key as two strings, modulus and public_exponent, read-only through getters.
 */
package kr.co.elvotra.dfon.model;

// RSA 암호화에 대응된 데이터
@SuppressWarnings("unused")
public class LoginRSAModel
{
    String modulus;
    String public_exponent;

    public String getModulus()
    {
        return modulus;
    }

    public String getPublic_exponent()
    {
        return public_exponent;
    }
}
