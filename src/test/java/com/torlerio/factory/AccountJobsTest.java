package com.torlerio.factory;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torlerio.factory.utils.SharePrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account, home screen and settings: jobs A3-A8, S1-S8 and P7. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestCase {
    private static final String LOGIN_STATUS = "com.torlerio.factory.prefrence.keyKEY_LOGIN_STATUS";
    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestApp.freshBackend();
    }

    private static String started(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void a3_withoutAnOperatorTheOneKeyLoginOffersTheSmsLogin() {
        LoginForThisPhoneActivity login = Robolectric.buildActivity(LoginForThisPhoneActivity.class).setup().get();
        Screens.idleFor(100);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_btn).getVisibility());
        TestApp.click(login, R.id.login_btn);
        assertEquals(LoginForOtherPhoneActivity.class.getName(), started(TestApp.nextStarted(login)));
    }

    @Test
    public void a4_phoneAndSmsCodeLogIn() {
        LoginForOtherPhoneActivity login = Robolectric.buildActivity(LoginForOtherPhoneActivity.class).setup().get();
        TestApp.type(login, R.id.et_account, "13800138000");
        TestApp.click(login, R.id.tv_send_verification_code);
        TestApp.await("sms sent", () -> "验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("59S", ((android.widget.TextView) login.findViewById(R.id.tv_send_verification_code)).getText().toString());
        TestApp.type(login, R.id.et_verification_code, server.smsCode("13800138000"));
        TestApp.click(login, R.id.tv_next);
        TestApp.await("login", () -> login.isFinishing());
        assertTrue(SharePrefUtils.getBoolean(LOGIN_STATUS));
        assertEquals(MainActivity.class.getName(), started(TestApp.nextStarted(login)));
        assertEquals("Hengxin Glass Processing Co., Ltd.", SharePrefUtils.getString("factoryFullName"));
    }

    @Test
    public void a4_smsLoginChecksItsFields() {
        LoginForOtherPhoneActivity login = Robolectric.buildActivity(LoginForOtherPhoneActivity.class).setup().get();
        TestApp.click(login, R.id.tv_send_verification_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        TestApp.click(login, R.id.tv_next);
        assertEquals(login.getString(R.string.error_please_input_phone), ShadowToast.getTextOfLatestToast());
        TestApp.type(login, R.id.et_account, "13800138000");
        TestApp.click(login, R.id.tv_next);
        assertEquals(login.getString(R.string.error_please_input_smsCode), ShadowToast.getTextOfLatestToast());
        TestApp.type(login, R.id.et_verification_code, "000000");
        TestApp.click(login, R.id.tv_next);
        TestApp.await("refusal", () -> "wrong or expired SMS code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing());
        TestApp.click(login, R.id.ll_account);
        assertEquals(LoginActivity.class.getName(), started(TestApp.nextStarted(login)));
    }

    @Test
    public void a5_accountAndPasswordLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.type(login, R.id.et_account, TestApp.ACCOUNT);
        TestApp.type(login, R.id.et_psd, TestApp.PASSWORD);
        TestApp.click(login, R.id.login_btn);
        TestApp.await("login", () -> login.isFinishing());
        assertTrue(SharePrefUtils.getBoolean(LOGIN_STATUS));
        assertEquals(MainActivity.class.getName(), started(TestApp.nextStarted(login)));
        assertEquals("F1001", SharePrefUtils.getFactoryInfo().getFactory().getFactoryId());
    }

    @Test
    public void a5_accountLoginChecksItsFieldsAndThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.error_please_input_account), ShadowToast.getTextOfLatestToast());
        TestApp.type(login, R.id.et_account, TestApp.ACCOUNT);
        TestApp.click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.error_please_input_pwd), ShadowToast.getTextOfLatestToast());
        TestApp.type(login, R.id.et_psd, "wrong");
        TestApp.click(login, R.id.login_btn);
        TestApp.await("refusal", () -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void a6_verifyAPhoneAndRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.click(login, R.id.tv_apply_account);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_account)).setText("13912345678");
        dialog.findViewById(R.id.tv_send_code).performClick();
        TestApp.await("sms sent", () -> "验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.et_phone_code)).setText(server.smsCode("13912345678"));
        dialog.findViewById(R.id.tv_next_step).performClick();
        TestApp.await("checked", () -> "验证成功!".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = TestApp.nextStarted(login);
        assertEquals(RegisterActivity.class.getName(), started(next));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        assertEquals("13912345678", ((EditText) register.findViewById(R.id.et_account)).getText().toString());
        TestApp.type(register, R.id.et_factory_name, "Clearview Glass");
        TestApp.type(register, R.id.et_account, "clearview");
        TestApp.type(register, R.id.et_psd, "Clear#2024");
        TestApp.click(register, R.id.login_btn);
        TestApp.await("registered and logged in", () -> register.isFinishing());
        assertEquals(MainActivity.class.getName(), started(TestApp.nextStarted(register)));
        assertEquals("clearview", SharePrefUtils.getString("SP_FACTORY_LOGIN_ACCOUNT"));
        assertEquals("Clearview Glass", SharePrefUtils.getFactoryInfo().getFactory().getFactoryName());
    }

    @Test
    public void a6_thePhoneCheckAndTheRegisterFormCheckTheirFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.click(login, R.id.tv_apply_account);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_send_code).performClick();
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_account)).setText("1391234");
        dialog.findViewById(R.id.tv_send_code).performClick();
        assertEquals("手机号格式不正确!", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_account)).setText("13912345678");
        dialog.findViewById(R.id.tv_next_step).performClick();
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent(login, RegisterActivity.class)
                .putExtra("com.torlerio.factory.intent.keyKEY_OBJECT_ONE", "");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        TestApp.click(register, R.id.login_btn);
        assertEquals("请输入工厂名称", ShadowToast.getTextOfLatestToast());
        TestApp.type(register, R.id.et_factory_name, "Clearview Glass");
        TestApp.click(register, R.id.login_btn);
        assertEquals(register.getString(R.string.error_please_input_account), ShadowToast.getTextOfLatestToast());
        TestApp.type(register, R.id.et_account, "factory01");
        TestApp.click(register, R.id.login_btn);
        assertEquals(register.getString(R.string.error_please_input_pwd), ShadowToast.getTextOfLatestToast());
        TestApp.type(register, R.id.et_psd, "x");
        TestApp.click(register, R.id.login_btn);
        TestApp.await("refusal", () -> "this account is already registered".equals(ShadowToast.getTextOfLatestToast()));
    }
}
