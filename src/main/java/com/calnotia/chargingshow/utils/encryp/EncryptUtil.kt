/*
 * Prepares encrypted request material. getRequestAes builds a per-request string encrypted with
 * the configured AES key. getReqTag RSA-encrypts that string with an embedded public key and
 * Base64-encodes the result. getBodyAes takes the last 16 characters as the body key, and
 * encryptParam AES-encrypts the body with the key it is given. The public key is kept as numbered
 * fragments and rebuilt on every getReqTag call.
 */
package com.calnotia.chargingshow.utils.encryp

import com.google.gson.reflect.TypeToken
import com.gl.baselibrary.utils.GsonUtils
import com.gl.baselibrary.utils.encryp.AESCipher
import com.calnotia.chargingshow.config.Configs
import kotlin.random.Random

object EncryptUtil {

    private const val publicKeyJson =
        "{\"0\":\"MIIBIjANBgkqhkiG9w0BAQEF\",\"1\":\"AAOCAQ8AMIIBC\",\"10\":\"BtN4UcgCEEFfYEpt4Tg2ma9\",\"11\":\"9XL8bl\",\"12\":\"F2Ss5/fWlsdngyq3cjHEq\",\"13\":\"JGVzDyJ/i\",\"14\":\"THAch0fQ1DWPhVZysEr\",\"15\":\"SXb\",\"16\":\"l4sXpJ3TAGX3sUKo3Hp\",\"17\":\"vDTeSpcy8p5g0t2C/94M\",\"18\":\"K8s/Z4UYIA+I/LP6QD\",\"19\":\"y67U2\",\"2\":\"gKCAQEAt+oXM\",\"20\":\"i2G1DI864kIR1\",\"21\":\"VyJSA\",\"22\":\"tGT6b1r9nm64POT3/7AQ9F2\",\"23\":\"R/LZ78m\",\"24\":\"NHI/vays2w\",\"25\":\"JK\",\"26\":\"o3OKQbmwb7\",\"27\":\"\",\"28\":\"fDz0sOmQDdQwaKnD\",\"29\":\"Yk0\",\"3\":\"yFkM3/Cfck6X64NwzrhJ8F1\",\"30\":\"/vtGV30YGCA31p5\",\"31\":\"HU+kP6wID\",\"32\":\"AQAB\",\"4\":\"7bPL2YeWMvqb\",\"5\":\"P5Y+ALo\",\"6\":\"poBLNyheIdmChg\",\"7\":\"\",\"8\":\"IWPv7PiujYSl5JUIcd\",\"9\":\"CvypGEl7V\"}"

    private fun getPublicKey(): String {
        // 还原
        val keyParts = GsonUtils.fromJson<Map<Int, String>>(publicKeyJson,
            object : TypeToken<Map<Int, String>>() {}.type
        ).toSortedMap()
        var publicKey = ""
        val iterator = keyParts.entries.iterator()
        while (iterator.hasNext()) {
            publicKey += iterator.next().value
        }
        return publicKey
    }

    fun encryptParam(body: String, aesKey: String) = AESCipher.aesEncryptString(body, aesKey)

    fun getReqTag(aes: String): String {
        val publicKey = RSAUtil.string2PublicKey(getPublicKey())
        val aesBytes = aes.toByteArray()
        val encryptByte = RSAUtil.publicEncrypt(aesBytes, publicKey)
        return Base64Util.byte2Base64(encryptByte)
    }

    fun getRequestAes(packageName: String, userId: Int): String {
        // The plain text has the form #package#userId#millis#random, with random in 0..999. For
        // example, #com.example#7#<millis>#42, so repeated calls give different strings.
        val start = "#$packageName#$userId#${System.currentTimeMillis()}#${
            Random.nextInt(
                0,
                1000
            )
        }"
        // key是私有AESKey
        return AESCipher.aesEncryptString(start, Configs.getAESKey())
    }

    /**
     * aes的后16位作为body的AES密钥
     */
    fun getBodyAes(aes: String): String {
        // This throws if aes is shorter than 16 characters. For a 44-character string it returns
        // characters 28 through 43.
        return aes.substring(aes.length - 16)
    }
}
