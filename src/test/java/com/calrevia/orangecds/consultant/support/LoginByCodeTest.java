/*
 * Drives LoginPresenter against the server without any screen. The anonymous view appends every
 * callback to seen, in order. Each callback records one kind of entry: a marker when the code is
 * sent, the numeric code from setNamedPair on a failure, and the user on a result. The test sends
 * one wrong code and then the issued one. The whole sequence is then compared, so any extra or
 * missing callback fails the test.
 */
package com.calrevia.orangecds.consultant.support;

import backend.BackendServer;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.LoginPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.ILoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J04 at the presenter level: the code the server issued logs a new phone in and registers it. */
@RunWith(RobolectricTestRunner.class)
public class LoginByCodeTest {

    /**
     * The order of entries matters, because the final assert compares the whole list.
     */
    private final List<Object> seen = new ArrayList<>();
    // A field: the presenter holds its view weakly.
    private final ILoginView view = new ILoginView() {
        // Records that the code request succeeded.
        public void showLoginLoading(boolean success) {
            seen.add("code sent");
        }

        public void onLoginUser(boolean success, UserBean user) {
        }

        public void onLoginResult(boolean success, UserBean user, String loginType) {
            // Only a login result adds a user, which is always the last entry expected.
            seen.add(user);
        }

        public void setNamedPair(String name, int code, String msg) {
            // A rejected login shows up here as its numeric code.
            seen.add(code);
        }
    };

    @Test
    public void requestsCodeThenLogsInWithIt() {
        BackendServer server = Backend.start();
        LoginPresenter presenter = new LoginPresenter(null);
        presenter.attachView(view);
        String phone = "13912345678";

        presenter.requestLoginCode(phone);
        // Read back from the server, so the test needs no fixed code.
        String code = server.lastSmsCode(phone);
        // The wrong code is chosen to differ from the issued one: "1111" if the server issued
        // "0000", otherwise "0000".
        presenter.login(phone, "verificationCode", code.equals("0000") ? "1111" : "0000", "", "", "", 2);
        presenter.login(phone, "verificationCode", code, "", "", "", 2);

        UserBean user = (UserBean) seen.get(seen.size() - 1);
        // The expected sequence is the marker, then 105 for the wrong code, then the user. So the
        // first attempt produced no user.
        assertEquals(Arrays.asList("code sent", 105, user), seen);
        // A phone not known before comes back with isRegister 2.
        assertEquals(2, user.getIsRegister());
        assertFalse(user.getToken().isEmpty());
        // The login also created the server's user row, keyed by the phone.
        assertEquals(phone, server.userByPhone(phone).get("loginId").getAsString());
    }
}
