package com.privalio.taidou.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Digest and scrambling helpers
 *
 */
public class MD5Util {

    /**
     * Computes the digest of specific bytes
     *
     * @param string Instance of bytes to be digested
     * @return hex string of the digest, or null on failure
     */
    public static final String getMessageDigest(byte[] string) {
        char[] hexDigits = {};
        try {
            MessageDigest mdInstance = MessageDigest.getInstance("");
            mdInstance.update(string);
            byte[] md = mdInstance.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Computes the digest of loginName{password}
     *
     * @param password Instance of password to be digested
     * @param loginName Instance of loginName to be digested
     * @return lower-case hex string of the digest, or null on failure
     */
    public static final String MD5Password(String password, String loginName) {
        char[] hexDigits = {};
        String pd = loginName + "{" + password + "}";
        try {
            byte[] strTemp = pd.getBytes();
            MessageDigest mdInstance = MessageDigest.getInstance("");
            mdInstance.update(strTemp);
            byte[] md = mdInstance.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }

            return (new String(str)).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Computes the digest of a string
     *
     * @param password Instance of password to be digested
     * @return hex string of the digest, or an empty string on failure
     */
    public static final String encryption(String password) {
        String reStr = new String();
        try {
            MessageDigest md5 = MessageDigest.getInstance("");
            md5.update(password.getBytes());
            byte[] bytes = md5.digest();
            StringBuffer strBuf = new StringBuffer("");

            for (int i = 0; i < bytes.length; ++i) {
                int bt = bytes[i];
                if (bt < 0) {
                    bt += 256;
                }
                if (bt < 16) {
                    strBuf.append("0");
                }
                strBuf.append(Integer.toHexString(bt));
            }

            reStr = strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return reStr;
    }

    /**
     * Computes the digest of a string
     *
     * @param string Instance of string to be digested
     * @return hex string of the digest, or null on failure
     */
    public static final String MD5(String string) {
        char[] hexDigits = {};
        try {
            byte[] strTemp = string.getBytes();
            MessageDigest mdInstance = MessageDigest.getInstance("");
            mdInstance.update(strTemp);
            byte[] md = mdInstance.digest();
            int j = md.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scrambles a string by XOR-ing each char
     *
     * @param string Instance of string to be scrambled
     * @return scrambled string
     */
    public static String JM(String string) {
        char[] text = string.toCharArray();
        for (int i = 0; i < text.length; i++) {
            text[i] ^= 120;
        }
        return new String(text);
    }

    /**
     * convert file to md5
     * @param file
     * @return
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BigInteger bigInt = new BigInteger(1, digest.digest());
        String ret = bigInt.toString(16);
        if (ret.length() < 32) {//补0
            String mask = "%0" + (32 - ret.length()) + "d" + ret;
            ret = String.format(Locale.ROOT, mask, 0);
        }
        return ret;
    }

    /**
     * Unscrambles a string scrambled by {@link #JM(String)}
     *
     * @param string Instance of string to be unscrambled
     * @return unscrambled string
     */
    public static String KL(String string) {
        char[] value = string.toCharArray();
        for (int i = 0; i < value.length; i++) {
            value[i] ^= 120;
        }
        return new String(value);
    }

    /**
     * Validates password
     *
     * @param encodedPassword Instance of encoded password
     * @param ua User's id
     * @param password New password
     * @return Validation result
     */
    public static boolean validatePassword(String encodedPassword, String ua, String password) {
        if (encodedPassword.equalsIgnoreCase(MD5Password(password, ua))) {
            return true;
        } else {
            return false;
        }
    }

    public static void main(String[] args) {
    }

}
