package kvp.jjy.MispAndroid320.poc.scraping

import android.app.Activity
import android.util.Base64
import app.ObviVik.encrypt.Seed
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * 스크래핑 결과를 보호하는 세션 키: 무작위 키를 만들고, 서버의 RSA 공개키(또는 마이데이터에서는 앱의
 * Seed 키)로 암호화해 넘긴다.
 */
class ScrappingCipher {

    fun generateRandomKey(): String {
        val random = SecureRandom()
        val chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        val sb = StringBuilder()
        repeat(32) { sb.append(chars[random.nextInt(chars.length)]) }
        return sb.toString()
    }

    fun encryptKeyWithPublicKey(key: String, publicKeyBase64: String): String {
        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.DEFAULT)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return Base64.encodeToString(cipher.doFinal(key.toByteArray()), Base64.NO_WRAP)
    }

    fun encryptKey(key: String, activity: Activity): String {
        return try {
            Seed.encrypt(key)
        } catch (e: Exception) {
            ""
        }
    }
}
