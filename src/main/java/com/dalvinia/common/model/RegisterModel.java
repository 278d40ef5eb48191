package com.dalvinia.common.model;

import com.dalvinia.common.exception.DEC;
import com.dalvinia.common.exception.DibitsExceptionC;
import com.dalvinia.common.util.ConfigLoader;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class RegisterModel {
    private static final String CHECK_URL = "https://api.photo-app.example/v1/user/check";
    private static RegisterModel registerModel;

    public static RegisterModel getRegisterModel() {
        if (registerModel == null) {
            synchronized (ConfigLoader.class) {
                if (registerModel == null) {
                    registerModel = new RegisterModel();
                }
            }
        }
        return registerModel;
    }

    /**
     * Blocking check whether the nickname, e-mail or mobile (the one that is not null) is already used.
     * Returns when it is free; throws with the server's message ("UserName error", "Mobile error") when
     * it is taken, or with the connection's message when the server can't be reached.
     */
    public void check4Repet(String userName, String email, String mobile) throws DibitsExceptionC {
        try {
            String query = userName != null ? "username=" + URLEncoder.encode(userName, "UTF-8")
                    : email != null ? "email=" + URLEncoder.encode(email, "UTF-8")
                    : "mobile=" + URLEncoder.encode(mobile, "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(CHECK_URL + "?" + query).openConnection();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            if (answer.getInt("resultCode") != 200) {
                throw new DibitsExceptionC(DEC.Syntax.USER_EMAIL, answer.getString("resultMsg"));
            }
        } catch (DibitsExceptionC e) {
            throw e;
        } catch (Exception e) {
            throw new DibitsExceptionC(DEC.Syntax.USER_EMAIL, String.valueOf(e.getMessage()));
        }
    }
}
