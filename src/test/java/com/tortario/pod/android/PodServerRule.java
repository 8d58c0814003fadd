package com.tortario.pod.android;

import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.tortario.pod.android.api.RetroUtils;
import com.tortario.pod.android.model.LoginInputParam;
import com.tortario.pod.android.model.LoginResponse;
import com.tortario.pod.android.model.UserProfileResponse;
import com.tortario.pod.android.repository.LoginRepository;
import com.tortario.pod.android.utils.PreferenceHandler;

import org.junit.rules.ExternalResource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;

import podserver.PodServer;
import podserver.PodState;

/**
 * Test helper: starts the POD server's stand-in (stubs/pod-server) in-process on a free port for
 * each test and points the app's "pod.server.url" setting at it; stops it afterwards. Use as a
 * JUnit @Rule; read what the server holds through state() (orders, deliveries, images, outbox...).
 */
public class PodServerRule extends ExternalResource {

    public static final String DAN = "dan.reyes@pod.example", DAN_PASSWORD = "Driver#2024";
    public static final String MIA = "mia.chen@pod.example", MIA_PASSWORD = "Driver#2025";
    public static final String ADMIN = "admin@pod.example", ADMIN_PASSWORD = "Admin#2024";

    private final LocalDate today;
    private PodServer server;

    /** The server's "today" is the real date, as the device clock the app also reads. */
    public PodServerRule() {
        this(LocalDate.now());
    }

    public PodServerRule(LocalDate today) {
        this.today = today;
    }

    @Override
    protected void before() throws Throwable {
        server = PodServer.start(0, today);
        System.setProperty(RetroUtils.SERVER_URL_SETTING, server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty(RetroUtils.SERVER_URL_SETTING);
        server.stop();
        AppRun.freshProcess();
    }

    public PodServer server() {
        return server;
    }

    public PodState state() {
        return server.state();
    }

    /** The server's today in the app's "MM/dd/yyyy" form, plus days. */
    public String day(int plusDays) {
        return today.plusDays(plusDays).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
    }

    /**
     * Adds an order of run R1 for the customer, of two of product 101, on the day given as days
     * from today, listed after the seed's orders; returns it.
     */
    public PodState.Order order(int id, int customerId, String status, Integer driverId, int day) {
        PodState.Order o = new PodState.Order();
        o.OrderID = id;
        o.InvoiceNo = "INV-" + id;
        o.CustomerOrderNo = "PO-" + id;
        o.CustomerID = customerId;
        o.DriverID = driverId;
        o.RunNo = "R1";
        o.OrderStatus = status;
        o.SortOrder = 99;
        o.DeliveryComment = "";
        o.Day = day;
        o.date = state().today.plusDays(day);
        PodState.Item item = new PodState.Item();
        item.ProductID = 101;
        item.Quantity = 2;
        o.Items.add(item);
        state().orders.add(o);
        return o;
    }

    /** Adds a width x height PNG to the order's images on the server, as an upload would. */
    public void image(int orderId, boolean signature, int width, int height) throws IOException {
        PodState.Image image = new PodState.Image();
        image.OrderID = orderId;
        image.IsSignature = signature;
        image.path = "images/" + orderId + "/" + (state().imagesOf(orderId).size() + 1) + ".png";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        state().files.put(image.path, png.toByteArray());
        state().images.add(image);
    }

    /**
     * Logs in through the app's LoginRepository and stores TOKEN and USER_ID as the login screen
     * does; returns the user's id.
     */
    public int signIn(Context context, String email, String password) {
        LoginInputParam input = new LoginInputParam();
        input.setUserName(email);
        input.setPassword(password);
        input.setGrantType("password");
        input.setDeviceToken("");
        input.setDeviceType("ANDROID");
        input.setAppType("pod");
        LoginResponse login = await(new LoginRepository(context).login(input));
        UserProfileResponse profile = new Gson().fromJson(login.getUserProfile(), UserProfileResponse.class);
        PreferenceHandler.writeString(context, "TOKEN", login.getAccess_token());
        PreferenceHandler.writeInteger(context, "USER_ID", profile.getUserID());
        return profile.getUserID();
    }

    /**
     * Runs the main looper until the LiveData receives its value (Retrofit answers there), for at
     * most 30 seconds, and returns that value (null is a value: the app's failure signal).
     */
    @SuppressWarnings("unchecked")
    public static <T> T await(LiveData<T> data) {
        final Object[] value = new Object[1];
        final boolean[] set = new boolean[1];
        Observer<T> observer = new Observer<T>() {
            @Override
            public void onChanged(T t) {
                value[0] = t;
                set[0] = true;
            }
        };
        data.observeForever(observer);
        try {
            for (int i = 0; i < 3000 && !set[0]; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!set[0]) Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            data.removeObserver(observer);
        }
        if (!set[0]) throw new AssertionError("no answer arrived within 30 s");
        return (T) value[0];
    }
}
