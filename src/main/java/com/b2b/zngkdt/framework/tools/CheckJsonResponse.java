/*
 * Reads the result code and message from a server JSON response and tests the code against
 * constants in constact.code. A single lazily created instance is shared through getInstance. Each
 * check method fetches the "code" field as a string and compares it with exactly one constant. It
 * returns false for a null response, a missing or unreadable code, or any other value, and prints
 * the stack trace of an exception instead of rethrowing it. Two getters return the raw message and
 * code, falling back to an empty string, so a caller can see which code arrived when every check
 * is false.
 */
package com.b2b.zngkdt.framework.tools;

import com.b2b.zngkdt.framework.commentdata.constact;

import org.json.JSONObject;

/**
 * @function 验证向服务端请求返回的数据
 * @base  response 规范 code
 */
public class CheckJsonResponse {

    /**
     * Holds the shared instance, which stays null until the first getInstance call. The class
     * keeps no other state.
     */
    private static CheckJsonResponse instance = null;
    /**
     * Private so that instances come only from getInstance.
     */
    private CheckJsonResponse()
    {
    }

    /**
     * Creates the instance lazily on first use. The null check and assignment are not
     * synchronized, and because the object has no per-instance state, every instance behaves the
     * same.
     */
    public static CheckJsonResponse getInstance() {
        if (null == instance)
            instance = new CheckJsonResponse();
        return instance;
    }

    // 返回状态值
    public boolean checkResponse(JSONObject response) {
        // Starts false so that the early return and the exception path both report failure. Only
        // an exact match below sets it to true.
        boolean isSucess = false;
        // A null response returns false at once, without touching any JSON.
        if (null == response)
            return isSucess;
        try {
            // getString throws a JSONException when "code" is absent, and the catch turns that
            // into false. For example, a response carrying only a "message" field yields false
            // here.
            String reult = response.getString("code");
            // Success means the code string equals constact.code.is200 exactly. String.equals is
            // case-sensitive and does no trimming, so a value with surrounding spaces fails.
            if (reult.equals(constact.code.is200))
                isSucess = true;
        } catch (Exception e) {
            // The exception is logged and swallowed, so this return value cannot tell a malformed
            // response from a code that did not match. checkResponseGetcode exposes the raw code
            // for that.
            e.printStackTrace();
        }
        return isSucess;
    }

    /**
     * Follows the same steps as checkResponse, but the code must equal constact.code.is601.
     */
    public boolean checkResponseIsHistory(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is601))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    /**
     * Each checkResponseIs method from here on repeats this pattern with its own constant from
     * constact.code. A new code check copies it and changes only the constant.
     */
    public boolean checkResponseIs401(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is401))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    public boolean checkResponseIs402(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is402))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    public boolean checkResponseIs500(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is500))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    public boolean checkResponseIs503(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is503))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    public boolean checkResponseIs505(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is505))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    public boolean checkResponseIs506(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is506))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    public boolean checkResponseIs507(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is507))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    public boolean checkResponseIs300(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is300))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    /**
     * The code is compared as text and never parsed as a number, so two strings with the same
     * numeric value but different digits, such as "7" and "07", do not match.
     */
    public boolean checkResponseIs1001(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is1001))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    public boolean checkResponseIs501(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is501))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    public boolean checkResponseIs2001(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is2001))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    public boolean checkResponseIs2003(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is2003))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    public boolean checkResponseIs2004(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is2004))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    /**
     * Same pattern, testing for constact.code.is440. A false result does not say whether the code
     * was absent or just different.
     */
    public boolean checkResponseIs440(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is440))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    public boolean checkResponseIs403(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is403))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    public boolean checkResponseIs550(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is550))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }

    public boolean checkResponseIs1100(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is1100))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }
    //404
    public boolean checkResponseIs404(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is404))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }

    public boolean checkResponseIs3001(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is3001))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }

    public boolean checkResponseIs430(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is430))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }

    /**
     * Same pattern with constact.code.is20000, the last of the single-code checks before the two
     * getters.
     */
    public boolean checkResponseIs20000(JSONObject response) {
        boolean isSucess = false;
        if (null == response)
            return isSucess;
        try {
            String reult = response.getString("code");
            if (reult.equals(constact.code.is20000))
                isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSucess;
    }

    /**
     * Returns the "message" field, or an empty string when the response is null or has no message.
     */
    public String checkResponseGetmessage(JSONObject response) {
        // Stays empty if getString throws, so a missing field gives the same fallback as a null
        // response.
        String reult = "";
        if (null == response)
            return "";
        try {
            reult = response.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reult;
    }

    /**
     * Returns the raw code string so that callers can branch on values no check method covers, or
     * log the code when every check is false. For example, a response without "code" gives an
     * empty string.
     */
    public String checkResponseGetcode(JSONObject response) {
        String reult = "";
        if (null == response)
            return "";
        try {
            reult = response.getString("code");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reult;
    }
}
