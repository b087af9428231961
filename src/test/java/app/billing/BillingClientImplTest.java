/*
 * Tests the billing client against Robolectric's shadowed Android services. Each test calls
 * startConnection with the shared stateCallback, then pumps the main looper through waitFor until
 * setup reports a result. Only then does it check readiness and run queryPurchasesAsync. Without a
 * bindable billing service, setup reports code 3 and the client is not ready. With
 * OwnedPurchaseService registered for the bind intent, the client connects and returns the one
 * purchase that the service's getPurchases bundle carries.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingClientImplTest {

    /**
     * JUnit makes a new test instance for each test, so both lists start empty in every test;
     * setupResults.get(0) is the first setup result of that test's client.
     */
    private final List<BillingResult> setupResults = new ArrayList<>();
    private final List<BillingResult> updates = new ArrayList<>();

    /**
     * Records each setup result so that tests can wait on it with waitFor; disconnects are
     * ignored.
     */
    private final BillingStateCallback stateCallback = new BillingStateCallback() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            setupResults.add(billingResult);
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    };

    private BillingClientImpl newClient() {
        Application app = RuntimeEnvironment.getApplication();
        // The purchases listener only collects results into updates; no test here checks that
        // list.
        return new BillingClientImpl(true, app, (result, list) -> updates.add(result));
    }

    /**
     * Polls done up to 200 times, idling the main looper and sleeping 10 ms each round, so it
     * gives up after about 2 s without failing; the assertions that follow catch a timeout.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs anything posted after done became true, or after the last round.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutBillingServiceNothingCanBeBought() throws Exception {
        BillingClientImpl client = newClient();
        // No resolve info is registered for the billing bind intent in this test, so the client
        // finds no service to bind.
        client.startConnection(stateCallback);
        waitFor(() -> !setupResults.isEmpty());

        assertEquals(3, setupResults.get(0).responseCode);
        assertFalse(client.isReady());

        List<BillingResult> purchases = new ArrayList<>();
        client.queryPurchasesAsync("inapp", (result, list) -> purchases.add(result));
        // Read straight after the call, without waitFor: this only passes if a client that is not
        // ready delivers its -1 result synchronously.
        assertEquals(-1, purchases.get(0).responseCode);
    }

    /** A billing service the test itself installs in this process, owning one purchase. */
    private static final class OwnedPurchaseService extends Binder implements BillingClientImpl.InAppBillingService {
        OwnedPurchaseService() {
            // Attaching itself under DESCRIPTOR makes queryLocalInterface return this object, so a
            // client bound in the same process gets the Java object itself rather than a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return 0;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle bundle = new Bundle();
            // Returns code 4, and the buy intent call returns code 3, so neither of those paths
            // can succeed here; only the purchase query is exercised.
            bundle.putInt("RESPONSE_CODE", 4);
            return bundle;
        }

        @Override
        public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 3);
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String continuationToken, String type, Bundle extraParams) {
            Bundle bundle = new Bundle();
            ArrayList<String> data = new ArrayList<>();
            // The one owned purchase; the test checks its purchaseToken token-1 and acknowledged
            // false. The signature list is kept at the same length as the data list.
            data.add("{\"orderId\":\"order-1\",\"productId\":\"gems.small\",\"purchaseToken\":\"token-1\",\"purchaseState\":1,\"acknowledged\":false}");
            ArrayList<String> signatures = new ArrayList<>();
            signatures.add("sig");
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return bundle;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return 0;
        }

        @Override
        public Bundle consumePurchaseExtraParams(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
            return new Bundle();
        }

        @Override
        public Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
            return new Bundle();
        }
    }

    @Test
    public void ownedPurchasesComeFromTheInstalledService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "BillingService";
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // The resolve info lets the package manager resolve the billing bind intent to this
        // package and service name.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        // The ComponentName must match the serviceInfo's packageName and name above, so that
        // bindService connects to this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "BillingService"), new OwnedPurchaseService());

        BillingClientImpl client = newClient();
        client.startConnection(stateCallback);
        waitFor(() -> !setupResults.isEmpty());
        assertEquals(0, setupResults.get(0).responseCode);
        assertTrue(client.isReady());

        List<List<Purchase>> owned = new ArrayList<>();
        // Collects the purchase list, not the result, so that the assertions can check the parsed
        // Purchase objects.
        client.queryPurchasesAsync("inapp", (result, list) -> owned.add(list));
        waitFor(() -> !owned.isEmpty());
        assertNotNull(owned.get(0));
        assertEquals(1, owned.get(0).size());
        assertEquals("token-1", owned.get(0).get(0).getPurchaseToken());
        assertFalse(owned.get(0).get(0).isAcknowledged());
    }
}
