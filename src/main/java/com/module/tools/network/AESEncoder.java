/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. The key is rebuilt from a fixed prefix plus a timestamp, so both ends
 * must use the same timestamp. encryptArgs supplies it by putting the seconds value beside the
 * ciphertext in a JSON envelope. Both directions swallow any exception and return null.
 */
package com.module.tools.network;

import com.google.gson.JsonObject;
import com.module.tools.util.MyBase64;

import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESEncoder {

    private static final String KEY="SECRET"; //密钥
    private static final String NAME="AES";
    private static final String MODE="AES/ECB/PKCS5Padding"; //AES加密模式 填充方式

    private static final String ENCODING="utf-8"; //编码使用

    /**
     * 秘钥组合
     */
    private static String getKey(Long timestamp) {
        // The timestamp is appended as decimal text. The resulting byte length must be a valid AES
        // key size (16, 24 or 32 bytes), or init throws and the caller gets null.
        return KEY + timestamp;
    }

    /**
     * 加密
     */
    public static String encrypt(Long signature, String message) {
        String data = null;
        // 创建AESKey
        try {
            Cipher encCipher = Cipher.getInstance(MODE);
            // 设置加密模式 & 密钥
            encCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getKey(signature).getBytes(ENCODING), NAME));
            // 加密
            byte[] result = encCipher.doFinal(message.getBytes());
            // Base64-encodes the raw cipher bytes so the result can travel as a JSON string.
            data = new String(MyBase64.encode(result, 2),ENCODING);
        } catch(Exception e) {
        }

        return data;
    }

    /**
     * 解密
     */
    public static String decrypt(Long signature, String message) {
        String data = null;
        byte[] result;
        try {
            // Reverses encrypt by decoding Base64 first and then running AES. A wrong timestamp or
            // altered text makes doFinal throw, so null comes back.
            result = MyBase64.decode(message.getBytes(ENCODING),2);
            Cipher decCipher = Cipher.getInstance(MODE);
            decCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(getKey(signature).getBytes(), NAME));
            byte[] decode = decCipher.doFinal(result);
            data = new String(decode, ENCODING);
        } catch(Exception e) {
        }

        return data;
    }

    /**
     * 填充后放进模板 返回
     */
    public static String encryptArgs(String json) {
        JsonObject jsonObject = new JsonObject();
        // Dividing milliseconds by 1000 gives whole seconds, so 1,234,567 ms becomes 1234. The
        // same value is sent as signature and used in the key, which lets the receiver decrypt.
        long time = new Date().getTime()/1000; //时间戳
        jsonObject.addProperty("signature",time);
        jsonObject.addProperty("data",encrypt(time,json));
        return jsonObject.toString();
    }




    public static void main(String[] args) {
    }
}
