/*
 * These tests drive LoginPresenter and GetMyCustomersPresenter the way a screen would: each helper
 * installs a view-model callback, sets a request bean and calls start, then blocks in
 * TestApp.await until a callback has stored a result. The login checks compare the right and the
 * wrong password. The customer checks compare list sizes across two type codes and two page sizes.
 */
package com.torlerio.factory;

import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.LoginRequest;
import com.torlerio.factory.data.bean.MyCustomerBean;
import com.torlerio.factory.presenter.GetMyCustomersPresenter;
import com.torlerio.factory.presenter.LoginPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Presenters through DataManager and ApiService to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends AppTestCase {


    /**
     * Records whichever callback fires. logIn stops waiting once either field is set, so
     * onStartLoad needs no body.
     */
    private static class LoginResult implements LoginPresenter.ViewModel {
        FactoryInfoBean info;
        String failure;

        @Override
        public void onFailed(boolean isError, String msg) {
            failure = msg;
        }

        @Override
        public void getFactoryInfo(FactoryInfoBean descriptor) {
            info = descriptor;
        }

        @Override
        public void onStartLoad() {
        }
    }

    private LoginResult logIn(String account, String password) {
        LoginResult result = new LoginResult();
        LoginPresenter presenter = new LoginPresenter(RuntimeEnvironment.getApplication());
        presenter.setViewModel(result);
        LoginRequest request = new LoginRequest();
        // The login and device type codes stay the same in every call; only the account and
        // password differ between the tests.
        request.setLoginType("3");
        request.setDeviceType("1");
        request.setAccount(account);
        request.setPwd(password);
        presenter.setRequest(request);
        presenter.start();
        // The condition ends on success or on failure, so the wrong-password test does not keep
        // polling for info that never comes.
        TestApp.await("login answer", () -> result.info != null || result.failure != null);
        return result;
    }

    @Test
    public void loginWithTheRightPasswordGivesTheFactoryInfo() {
        LoginResult result = logIn(TestApp.ACCOUNT, TestApp.PASSWORD);
        assertNull(result.failure);
        assertEquals("F1001", result.info.getFactory().getFactoryId());
        assertTrue(result.info.getFactory().getFactoryFullName().length() > 0);
    }

    @Test
    public void loginWithAWrongPasswordGivesTheError() {
        LoginResult result = logIn(TestApp.ACCOUNT, "not-the-password");
        assertNull(result.info);
        assertTrue(result.failure, result.failure.length() > 0);
    }

    /**
     * onFailed throws, so a failed request shows up as an AssertionError with the message rather
     * than as an await that never ends. The answer goes into an AtomicReference because the
     * anonymous view model can only capture an effectively final holder.
     */
    private CustomerResponse customers(String type, String page, String size) {
        AtomicReference<CustomerResponse> answer = new AtomicReference<>();
        GetMyCustomersPresenter presenter = new GetMyCustomersPresenter(RuntimeEnvironment.getApplication());
        presenter.setViewModel(new GetMyCustomersPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onFailed(boolean isShowToast, String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void onSuccess(CustomerResponse data) {
                answer.set(data);
            }
        });
        MyCustomerBean request = new MyCustomerBean();
        request.setSalerId("F1001");
        request.setType(type);
        request.setPageNumber(page);
        request.setPageSize(size);
        presenter.setRequestBean(request);
        presenter.start();
        TestApp.await("customers", () -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void customerListsFilterByTypeAndPage() {
        CustomerResponse all = customers("1", "1", "20");
        assertEquals(6, all.getResultList().size());
        // Type "2" keeps 3 of the 6 customers that type "1" returns, which the paging calls below
        // split up.
        CustomerResponse owing = customers("2", "1", "20");
        assertEquals(3, owing.getResultList().size());
        // With a page size of 2, the 3 customers split into page 1 with 2 and page 2 with the
        // remaining 1.
        CustomerResponse first = customers("2", "1", "2");
        CustomerResponse second = customers("2", "2", "2");
        assertEquals(2, first.getResultList().size());
        assertEquals(1, second.getResultList().size());
        // The first entries of the two pages differ, so page 2 is not page 1 sent again.
        assertTrue(!first.getResultList().get(0).getUserId().equals(second.getResultList().get(0).getUserId()));
    }
}
