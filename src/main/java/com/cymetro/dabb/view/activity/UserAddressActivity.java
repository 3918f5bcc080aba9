/*
 * Collects a delivery address for the cart held in AppState, validates it, and sends order data to
 * the server in two stages. Amounts and referral values arrive as intent extras in onCreate. The
 * address fields are read from the form when the payment button is clicked, and each click that
 * passes validation sends a giveOrder request built from the cart and those fields. When the
 * payment library reports success, placeOrder resends the cart with the order and transaction
 * identifiers. The layout binding and OrderViewModel are created lazily, four observers on the
 * view model's live data are registered in onCreate, and showProgress disables the buttons before
 * each request is sent.
 */
package com.cymetro.dabb.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import callbacks.EditTextReader;
import helpers.ResponseObserver;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.CartListData;
import com.cymetro.dabb.model.ResponseData;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.PaymentResultListener;

import extensions.ClickHelper;
import kotlin.LazyKt;
import androidx.viewbinding.ViewBindings;
import viewmodel.OrderViewModel;
import base.BaseActivity;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.math.MathKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import network.ApiClient;
import databinding.ActivityUserAddressBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import repository.MakePaymentCallback;
import repository.OrderRepository;
import repository.PlaceOrderCallback;
import state.AppState;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Implements PaymentResultListener so the payment library reports results back through
 * onPaymentSuccess and onPaymentError. Every string field starts as an empty string in the
 * constructor, and several are later replaced by intent extras or form text that can be null.
 */
public final class UserAddressActivity extends BaseActivity implements PaymentResultListener {
    /**
     * Assigned in onCreate; the payment click handler logs through it, so it must not be used
     * before onCreate runs.
     */
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Holds the BindingInflater; the binding is built on the first getBinding call, which onCreate
     * makes through setContentView.
     */
    public final Lazy bindingLazy;
    /**
     * Total to charge, from the amount extra; the click handler rounds it, while placeOrder sends
     * it unchanged.
     */
    public String amount;
    public String subTotal;
    /**
     * Starts as an empty string; placeOrder requires it to be non-null and sends it as order_id.
     */
    public String orderId;
    /**
     * Contact and address fields are overwritten from the form on each payment click, before
     * validation, so they hold the last attempt's text even when that attempt fails.
     */
    public String name;
    public String mobile;
    public String address;
    public String email;
    public String location;
    public String city;
    public String pincode;
    /**
     * Referral fields come from intent extras and are sent as referal_id, discount_percentage and
     * discount_amount; both request paths throw if one of these extras was absent.
     */
    public String referralId;
    public String referralPercentage;
    public String referralAmount;
    /**
     * Parallel arrays rebuilt from AppState.cartItems before each request: index i in all three
     * describes the same cart item.
     */
    public JsonArray deviceIds;
    public JsonArray quantities;
    public JsonArray quantityAmounts;
    /**
     * Resolves OrderViewModel on the first getViewModel call, from ViewModelStoreProvider and the
     * default factory supplied by ActivityFactoryProvider.
     */
    public final Lazy viewModelLazy;
    /**
     * Four ResponseObserver instances bound to this activity and told apart by the index 0 to 3
     * passed to their constructor; onCreate attaches each to one of the view model's live data
     * streams.
     */
    public final Observer<ResponseData> responseObserver;
    public final Observer<String> messageObserver;
    public final Observer<ResponseData> orderResponseObserver;
    public final Observer<String> errorObserver;

    /**
     * Sends the final order after a successful payment, with paymentId as trans_id. Unlike the
     * click handler, it includes order_id and sends amount as the raw extra text, not rounded.
     * Each Intrinsics.checkNotNull throws NullPointerException if its field is null, for example
     * when an extra was missing; onPaymentSuccess catches that and shows it as a message.
     */
    public final void placeOrder(String paymentId) {
        // Shows the wait message and disables the buttons before building the request, so the user
        // cannot submit again while it is being sent.
        AppState.INSTANCE.showMessage(this, getResources().getString(R.string.kindly_wait));
        showProgress();
        // Fresh arrays replace the ones left by the click handler, so the current cart is not
        // appended to old entries.
        deviceIds = new JsonArray();
        quantities = new JsonArray();
        quantityAmounts = new JsonArray();
        for (CartListData cartListData : AppState.cartItems) {
            deviceIds.add(cartListData.getId());
            quantities.add(cartListData.getQuantity());
            JsonArray amounts = quantityAmounts;
            Double price = cartListData.getPrice();
            // A missing price becomes a JSON null so the three arrays keep the same length; for
            // example, two items priced 99.0 and null give qty_amount [99.0, null].
            amounts.add(price == null ? JsonNull.INSTANCE : new JsonPrimitive(price));
        }
        OrderViewModel viewModel = getViewModel();
        // userId is read from AppState and not checked here; Gson's addProperty stores a null
        // value as JSON null.
        String userId = AppState.userId;
        String orderId = this.orderId;
        Intrinsics.checkNotNull(orderId);
        JsonArray deviceIds = this.deviceIds;
        JsonArray quantities = this.quantities;
        JsonArray quantityAmounts = this.quantityAmounts;
        String subTotal = this.subTotal;
        Intrinsics.checkNotNull(subTotal);
        String amount = this.amount;
        Intrinsics.checkNotNull(amount);
        String referralId = this.referralId;
        Intrinsics.checkNotNull(referralId);
        String referralPercentage = this.referralPercentage;
        Intrinsics.checkNotNull(referralPercentage);
        String referralAmount = this.referralAmount;
        Intrinsics.checkNotNull(referralAmount);
        String name = this.name;
        Intrinsics.checkNotNull(name);
        String mobile = this.mobile;
        Intrinsics.checkNotNull(mobile);
        String address = this.address;
        Intrinsics.checkNotNull(address);
        String location = this.location;
        Intrinsics.checkNotNull(location);
        String city = this.city;
        Intrinsics.checkNotNull(city);
        String pincode = this.pincode;
        Intrinsics.checkNotNull(pincode);
        String email = this.email;
        Intrinsics.checkNotNull(email);
        // The repository is taken from the view model and handed to the callback that handles the
        // reply.
        OrderRepository repository = viewModel.repository;
        JsonObject payload = new JsonObject();
        payload.addProperty("userid", userId);
        payload.addProperty("order_id", orderId);
        payload.add("device_id", deviceIds);
        payload.add("qty", quantities);
        payload.add("qty_amount", quantityAmounts);
        payload.addProperty("sub_total", subTotal);
        payload.addProperty("paid_total", amount);
        payload.addProperty("referal_id", referralId);
        payload.addProperty("trans_id", paymentId);
        payload.addProperty("discount_percentage", referralPercentage);
        payload.addProperty("discount_amount", referralAmount);
        payload.addProperty("name", name);
        payload.addProperty("mobile", mobile);
        payload.addProperty("address", address);
        payload.addProperty("location", location);
        payload.addProperty("city", city);
        payload.addProperty("pincode", pincode);
        payload.addProperty("email", email);
        // enqueue returns at once; the server's reply is handled only by PlaceOrderCallback.
        ApiClient.Provider.getService().placeOrder(payload).enqueue(new PlaceOrderCallback(repository));
    }

    /**
     * Builds the screen, reads the checkout extras, registers observers, copies saved login
     * details into AppState and wires the two buttons. The extras are read here, before any click
     * can run the payment handler, and setContentView triggers the lazy binding inflation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().root);
        // checkNotNull throws if the activity was started without extras; individual keys may
        // still be missing, which leaves those fields null.
        Bundle extras = getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        amount = extras.getString("amount");
        subTotal = extras.getString("subTotal");
        referralId = extras.getString("referralId");
        referralPercentage = extras.getString("referralPercentage");
        referralAmount = extras.getString("referralAmount");
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Observers are tied to this activity's lifecycle, so they stop receiving updates once it
        // is destroyed.
        getViewModel().responseLiveData.getValue().observe(this, responseObserver);
        getViewModel().messageLiveData.getValue().observe(this, messageObserver);
        getViewModel().orderResponseLiveData.getValue().observe(this, orderResponseObserver);
        getViewModel().errorLiveData.getValue().observe(this, errorObserver);
        // Saved login details are copied into AppState each time this screen is created.
        SharedPreferences sharedPreferences = getSharedPreferences("dabb", MODE_PRIVATE);
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf turns a missing preference into the text null, so AppState receives that
        // four-letter string rather than a null reference.
        map.put("number", String.valueOf(sharedPreferences.getString("number", null)));
        map.put("email", String.valueOf(sharedPreferences.getString("email", null)));
        map.put("password", String.valueOf(sharedPreferences.getString("password", null)));
        map.put("type", String.valueOf(sharedPreferences.getString("type", null)));
        AppState appState = AppState.INSTANCE;
        appState.setNumber(String.valueOf(map.get("number")));
        appState.setEmail(String.valueOf(map.get("email")));
        appState.setPassword(String.valueOf(map.get("password")));
        appState.setUserType(String.valueOf(map.get("type")));
        AppCompatImageButton backButton = getBinding().back;
        // Closes the screen on back-button taps, the same as onBackPressed.
        final class BackClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                UserAddressActivity.this.finish();
                return Unit.INSTANCE;
            }

            public BackClickHandler() {
                super(1);
            }
        }
        ClickHelper.setClickListener(backButton, new BackClickHandler());
        MaterialButton makePaymentButton = getBinding().makePayment;
        // Reads and validates the form, then sends the giveOrder request. Checks run in a fixed
        // order and only the first failure is shown; for example, an empty name hides any mobile
        // error.
        final class PaymentClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                UserAddressActivity activity = UserAddressActivity.this;
                // EditTextReader's result is stored straight into the fields, so a failed
                // validation still leaves the new text in them.
                activity.name = EditTextReader.readFromEditText(activity.getBinding().nameField);
                activity.mobile = EditTextReader.readFromEditText(activity.getBinding().mobileField);
                activity.address = EditTextReader.readFromEditText(activity.getBinding().addressField);
                activity.location = EditTextReader.readFromEditText(activity.getBinding().localityField);
                activity.city = EditTextReader.readFromEditText(activity.getBinding().cityField);
                activity.pincode = EditTextReader.readFromEditText(activity.getBinding().pincodeField);
                activity.email = EditTextReader.readFromEditText(activity.getBinding().emailAddress);
                String message;
                if (activity.name == null || activity.name.length() == 0) {
                    message = activity.getResources().getString(R.string.enter_name);
                } else if (activity.mobile == null || activity.mobile.length() == 0 || activity.mobile.length() < 10) {
                    message = activity.getResources().getString(R.string.digit_number_required);
                } else if (activity.email.length() == 0) {
                    message = activity.getResources().getString(R.string.enter_your_email);
                } else if (!Pattern.compile("[a-zA-Z0-9._-]+@[a-z]+.+[a-z]+.+[a-z]+").matcher(activity.email).matches()) {
                    message = activity.getResources().getString(R.string.email_format_incorrect);
                } else if (activity.address == null || activity.address.length() == 0) {
                    message = activity.getResources().getString(R.string.enter_address);
                } else if (activity.location == null || activity.location.length() == 0) {
                    message = activity.getResources().getString(R.string.enter_location);
                } else if (activity.city == null || activity.city.length() == 0) {
                    message = activity.getResources().getString(R.string.enter_city);
                } else if (activity.pincode == null || activity.pincode.length() == 0 || activity.pincode.length() < 6) {
                    message = activity.getResources().getString(R.string.enter_pinCode);
                } else {
                    // Buttons are disabled only on this branch; a validation failure leaves the
                    // form usable.
                    activity.showProgress();
                    String amountText = activity.amount;
                    Intrinsics.checkNotNull(amountText);
                    // The total is rounded to whole units before sending: 149.6 becomes 150 and
                    // 149.4 becomes 149. parseDouble throws NumberFormatException if the extra is
                    // not a number.
                    int totalAmount = MathKt.roundToInt(Double.parseDouble(amountText));
                    Bundle bundle = new Bundle();
                    bundle.putString("device", "Android");
                    // Logs a Make_Payment analytics event tagged with the device platform before
                    // the request is sent.
                    activity.firebaseAnalytics.logEvent("Make_Payment", bundle);
                    // Same cart-to-array conversion as placeOrder, rebuilt here because the cart
                    // may have changed since the last click.
                    activity.deviceIds = new JsonArray();
                    activity.quantities = new JsonArray();
                    activity.quantityAmounts = new JsonArray();
                    for (CartListData cartListData : AppState.cartItems) {
                        activity.deviceIds.add(cartListData.getId());
                        activity.quantities.add(cartListData.getQuantity());
                        JsonArray amounts = activity.quantityAmounts;
                        Double price = cartListData.getPrice();
                        amounts.add(price == null ? JsonNull.INSTANCE : new JsonPrimitive(price));
                    }
                    OrderViewModel viewModel = activity.getViewModel();
                    String userId = AppState.userId;
                    String totalAmountText = String.valueOf(totalAmount);
                    JsonArray deviceIds = activity.deviceIds;
                    JsonArray quantities = activity.quantities;
                    JsonArray quantityAmounts = activity.quantityAmounts;
                    String subTotal = activity.subTotal;
                    Intrinsics.checkNotNull(subTotal);
                    String referralId = activity.referralId;
                    Intrinsics.checkNotNull(referralId);
                    String referralPercentage = activity.referralPercentage;
                    Intrinsics.checkNotNull(referralPercentage);
                    String referralAmount = activity.referralAmount;
                    Intrinsics.checkNotNull(referralAmount);
                    String name = activity.name;
                    Intrinsics.checkNotNull(name);
                    String mobile = activity.mobile;
                    Intrinsics.checkNotNull(mobile);
                    String address = activity.address;
                    Intrinsics.checkNotNull(address);
                    String location = activity.location;
                    Intrinsics.checkNotNull(location);
                    String city = activity.city;
                    Intrinsics.checkNotNull(city);
                    String pincode = activity.pincode;
                    Intrinsics.checkNotNull(pincode);
                    String email = activity.email;
                    Intrinsics.checkNotNull(email);
                    OrderRepository repository = viewModel.repository;
                    JsonObject payload = new JsonObject();
                    payload.addProperty("userid", userId);
                    // paid_total here is the rounded whole number, whereas placeOrder sends the
                    // unrounded extra.
                    payload.addProperty("paid_total", totalAmountText);
                    payload.add("device_id", deviceIds);
                    payload.add("qty", quantities);
                    payload.add("qty_amount", quantityAmounts);
                    payload.addProperty("sub_total", subTotal);
                    payload.addProperty("referal_id", referralId);
                    payload.addProperty("discount_percentage", referralPercentage);
                    payload.addProperty("discount_amount", referralAmount);
                    payload.addProperty("name", name);
                    payload.addProperty("mobile", mobile);
                    payload.addProperty("address", address);
                    payload.addProperty("location", location);
                    payload.addProperty("city", city);
                    payload.addProperty("pincode", pincode);
                    payload.addProperty("email", email);
                    // The reply goes to MakePaymentCallback; this payload carries no order_id or
                    // trans_id, which only placeOrder adds.
                    ApiClient.Provider.getService().giveOrder(payload).enqueue(new MakePaymentCallback(repository));
                    return Unit.INSTANCE;
                }
                // Reached only when a check failed; message holds the text for the first failing
                // field.
                AppState.INSTANCE.showMessage(activity, message);
                return Unit.INSTANCE;
            }

            public PaymentClickHandler() {
                super(1);
            }
        }
        ClickHelper.setClickListener(makePaymentButton, new PaymentClickHandler());
    }

    /**
     * Sets up the lazy binding and view model, the empty-string defaults and the observers.
     * Nothing here touches the layout or the view model yet, because the activity has no usable
     * context until the system attaches it; both are built on first use.
     */
    public UserAddressActivity() {
        // Inflates the layout and binds its views, failing on the first missing one
        final class BindingInflater extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = UserAddressActivity.this.getLayoutInflater()
                        .inflate(R.layout.activity_user_address, null, false);
                // missingId is updated before each lookup, so when a lookup fails the exception
                // names exactly that view.
                int missingId = R.id.address;
                TextInputLayout addressLayout = ViewBindings.findChildViewById(view, R.id.address);
                if (addressLayout != null) {
                    missingId = R.id.address_field;
                    TextInputEditText addressField = ViewBindings.findChildViewById(view, R.id.address_field);
                    if (addressField != null) {
                        missingId = R.id.back;
                        AppCompatImageButton backButton = ViewBindings.findChildViewById(view, R.id.back);
                        if (backButton != null) {
                            missingId = R.id.city;
                            TextInputLayout cityLayout = ViewBindings.findChildViewById(view, R.id.city);
                            if (cityLayout != null) {
                                missingId = R.id.city_field;
                                TextInputEditText cityField = ViewBindings.findChildViewById(view,
                                        R.id.city_field);
                                if (cityField != null) {
                                    missingId = R.id.email;
                                    TextInputLayout emailLayout = ViewBindings.findChildViewById(view,
                                            R.id.email);
                                    if (emailLayout != null) {
                                        missingId = R.id.email_address;
                                        TextInputEditText emailField = ViewBindings.findChildViewById(view,
                                                R.id.email_address);
                                        if (emailField != null) {
                                            missingId = R.id.locality;
                                            TextInputLayout localityLayout = ViewBindings.findChildViewById(view,
                                                    R.id.locality);
                                            if (localityLayout != null) {
                                                missingId = R.id.locality_field;
                                                TextInputEditText localityField = ViewBindings.findChildViewById(view,
                                                        R.id.locality_field);
                                                if (localityField != null) {
                                                    missingId = R.id.makePayment;
                                                    MaterialButton makePaymentButton = ViewBindings.findChildViewById(view,
                                                            R.id.makePayment);
                                                    if (makePaymentButton != null) {
                                                        missingId = R.id.mobile;
                                                        TextInputLayout mobileLayout = ViewBindings.findChildViewById(view,
                                                                R.id.mobile);
                                                        if (mobileLayout != null) {
                                                            missingId = R.id.mobile_field;
                                                            TextInputEditText mobileField = ViewBindings.findChildViewById(view,
                                                                    R.id.mobile_field);
                                                            if (mobileField != null) {
                                                                missingId = R.id.name;
                                                                TextInputLayout nameLayout = ViewBindings.findChildViewById(view,
                                                                        R.id.name);
                                                                if (nameLayout != null) {
                                                                    missingId = R.id.name_field;
                                                                    TextInputEditText nameField = ViewBindings.findChildViewById(view,
                                                                            R.id.name_field);
                                                                    if (nameField != null) {
                                                                        missingId = R.id.pincode;
                                                                        TextInputLayout pincodeLayout = ViewBindings.findChildViewById(view,
                                                                                R.id.pincode);
                                                                        if (pincodeLayout != null) {
                                                                            missingId = R.id.pincode_field;
                                                                            TextInputEditText pincodeField = ViewBindings.findChildViewById(view,
                                                                                    R.id.pincode_field);
                                                                            if (pincodeField != null) {
                                                                                missingId = R.id.progressCircular;
                                                                                ProgressBar progressBar = ViewBindings.findChildViewById(view,
                                                                                        R.id.progressCircular);
                                                                                if (progressBar != null) {
                                                                                    missingId = R.id.your_address;
                                                                                    MaterialTextView yourAddress = ViewBindings.findChildViewById(view,
                                                                                            R.id.your_address);
                                                                                    if (yourAddress != null) {
                                                                                        // Reached only when all eighteen views were found;
                                                                                        // the inflated root is cast to ConstraintLayout.
                                                                                        return new ActivityUserAddressBinding((ConstraintLayout) view, addressLayout,
                                                                                                addressField, backButton, cityLayout, cityField, emailLayout,
                                                                                                emailField, localityLayout, localityField, makePaymentButton, mobileLayout,
                                                                                                mobileField, nameLayout, nameField, pincodeLayout, pincodeField,
                                                                                                progressBar, yourAddress);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The resource name of the failed id goes into the message, identifying which view
                // the layout lacks.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingInflater() {
                super(0);
            }
        }
        // Kotlin's lazy defaults to synchronized initialization, so the inflater runs at most
        // once.
        bindingLazy = LazyKt.lazy(new BindingInflater());
        // onCreate overwrites the amount and referral defaults with extras, which may be null.
        amount = "";
        subTotal = "";
        orderId = "";
        name = "";
        mobile = "";
        address = "";
        email = "";
        location = "";
        city = "";
        pincode = "";
        referralId = "";
        referralPercentage = "";
        referralAmount = "";
        deviceIds = new JsonArray();
        quantities = new JsonArray();
        quantityAmounts = new JsonArray();
        ActivityFactoryProvider factoryProvider = new ActivityFactoryProvider(this);
        // ViewModelLazy consults the store provider and factory only on the first getViewModel
        // call.
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(OrderViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
        responseObserver = new ResponseObserver(this, 0);
        messageObserver = new ResponseObserver(this, 1);
        orderResponseObserver = new ResponseObserver(this, 2);
        errorObserver = new ResponseObserver(this, 3);
    }

    /**
     * Disables both buttons and shows the spinner, blocking a second submission while a request is
     * outstanding.
     */
    public final void showProgress() {
        getBinding().back.setEnabled(false);
        getBinding().makePayment.setEnabled(false);
        getBinding().progressCircular.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showProgress, re-enabling the form and hiding the spinner.
     */
    public final void hideProgress() {
        getBinding().back.setEnabled(true);
        getBinding().makePayment.setEnabled(true);
        getBinding().progressCircular.setVisibility(View.GONE);
    }

    /**
     * The first call creates the view model through the factory; later calls return the same
     * instance.
     */
    public final OrderViewModel getViewModel() {
        return (OrderViewModel) viewModelLazy.getValue();
    }

    /**
     * The first call inflates the layout; later calls return the same binding.
     */
    public final ActivityUserAddressBinding getBinding() {
        return (ActivityUserAddressBinding) bindingLazy.getValue();
    }

    /**
     * Finishes directly, the same as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Every payment failure shows the same cancelled message; the code and description are not
     * shown to the user.
     */
    @Override
    public void onPaymentError(int code, String description) {
        AppState.INSTANCE.showMessage(this, getResources().getString(R.string.payment_cancelled));
    }

    /**
     * On success, submits the final order; String.valueOf turns a null payment id into the text
     * null. Any exception from placeOrder, such as a null field rejected by checkNotNull, is shown
     * as a message instead of crashing the activity.
     */
    @Override
    public void onPaymentSuccess(String paymentId) {
        try {
            placeOrder(String.valueOf(paymentId));
        } catch (Exception e) {
            AppState.INSTANCE.showMessage(this, e.toString());
        }
    }
}
