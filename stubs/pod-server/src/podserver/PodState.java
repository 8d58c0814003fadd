package podserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN: the data of the POD server's stand-in (see PodServer). Loaded from seed.json, whose
 * dates are day offsets from the server's "today", and kept in memory. Tests read it directly
 * (the outbox, orders, deliveries, checklists...) through these public fields and finders.
 */
public class PodState {

    public static class Config {
        public boolean IsDeliveryCompliance, IsTruckCheckList, IsTempratureReader;
    }

    public static class User {
        public int UserID;
        public String Email, Password, FirstName, LastName, Role, Phone, DriverLisense, Image;
        public boolean Active = true, IsOnline, ScanMode, IsNotificationEnabled;
        public String DeviceToken, DeviceType, AppType;

        public String name() {
            return FirstName + " " + LastName;
        }
    }

    public static class Vehicle {
        public int VehicleID;
        public String VehicleNo, RegistrationNo, Name;
    }

    public static class Assignment {
        public int Day, DriverID, VehicleID;
        public String RunNo;
        public transient LocalDate date;
    }

    public static class Checklist {
        public int ID, Day, DriverID, VehicleID;
        public String RunNo, Shift, Comments, VehicleService, EODComment;
        public Boolean IsVehicleConditionOK, IsWindscreenOK, IsLightSignalOK, IsTyreConditionOK, IsFixturesFittingOK;
        public Double OdometerStart, OdometerEnd, Weight, Temprature, TempChilled, TempFrozen;
        public boolean Fuel;
        public transient LocalDate date;
    }

    public static class Product {
        public int ProductID;
        public String ProductCode, Description;
        public double UnitPrice;
    }

    public static class Customer {
        public int CustomerID;
        public String Name, ContactName, Address1, Address2, State, Postcode, Phone, Email, Alphacode;
        public double Lat, Lng;
    }

    public static class Item {
        public int ProductID;
        public double Quantity;
    }

    public static class Order {
        public int OrderID, CustomerID, Day, SortOrder;
        public Integer DriverID;
        public String InvoiceNo, CustomerOrderNo, DeliveryComment, RunNo, OrderStatus, DriverComment;
        public List<Item> Items = new ArrayList<>();
        public transient LocalDate date;

        public boolean isClosed() {
            return "Completed".equals(OrderStatus) || "Delivery Issue".equals(OrderStatus);
        }
    }

    public static class Issue {
        public int ProductID;
        public String IssueDescription;
        public double Quantity;
    }

    /** One per started order: the delivery and, once ended, its proof. */
    public static class Delivery {
        public int DeliveryID, OrderID, DriverID, VehicleID, VehicleCheckListID, Day;
        public String Start, End, PaymentMethod, ReceiversName, CartonNumber, Latitude, Longitude, CancelReason, Comments;
        public boolean LoadedDry, LoadedChilled, LoadedFrozen, HasIssues, IsCancelled, IssueCredit, IsTempAuto;
        public Double PaymentAmount, CreditAmount;
        public Float GoodsTemp;
        public Map<String, Integer> Cash = new LinkedHashMap<>();
        public List<Issue> Issues = new ArrayList<>();
        public transient LocalDateTime startTime, endTime;
    }

    public static class Image {
        public int OrderID, DeliveryID, ProductID;
        public boolean IsSignature;
        public String path;
    }

    /** A message the server "sent": kind is "email" or "sms". */
    public static class Mail {
        public String kind, to, subject, body;
    }

    public static class ResetCode {
        public String code;
        public int userID;
        public boolean used;
    }

    public Config config = new Config();
    public List<User> users = new ArrayList<>();
    public List<Vehicle> vehicles = new ArrayList<>();
    public List<String> runs = new ArrayList<>();
    public List<Assignment> assignments = new ArrayList<>();
    public List<Checklist> checklists = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Customer> customers = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Delivery> deliveries = new ArrayList<>();
    public transient List<Image> images = new ArrayList<>();
    public transient List<Mail> outbox = new ArrayList<>();
    public transient List<ResetCode> resetCodes = new ArrayList<>();
    public transient Map<String, Integer> tokens = new HashMap<>();
    /** Uploaded images and generated files by path ("images/5001/1.jpg"). */
    public transient Map<String, byte[]> files = new HashMap<>();
    public transient LocalDate today;

    public static PodState load(Path seed, LocalDate today) throws IOException {
        PodState s;
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(in, PodState.class);
        }
        s.images = new ArrayList<>();
        s.outbox = new ArrayList<>();
        s.resetCodes = new ArrayList<>();
        s.tokens = new HashMap<>();
        s.files = new HashMap<>();
        s.today = today;
        for (Assignment a : s.assignments) a.date = today.plusDays(a.Day);
        for (Checklist c : s.checklists) c.date = today.plusDays(c.Day);
        for (Order o : s.orders) o.date = today.plusDays(o.Day);
        for (Delivery d : s.deliveries) {
            LocalDate day = today.plusDays(d.Day);
            d.startTime = d.Start == null ? null : day.atTime(java.time.LocalTime.parse(d.Start));
            d.endTime = d.End == null ? null : day.atTime(java.time.LocalTime.parse(d.End));
        }
        return s;
    }

    public User user(int id) {
        for (User u : users) if (u.UserID == id) return u;
        return null;
    }

    public User userByEmail(String email) {
        for (User u : users) if (u.Email.equalsIgnoreCase(email == null ? "" : email.trim())) return u;
        return null;
    }

    public Vehicle vehicle(int id) {
        for (Vehicle v : vehicles) if (v.VehicleID == id) return v;
        return null;
    }

    public Vehicle vehicleByNo(String no) {
        for (Vehicle v : vehicles) if (v.VehicleNo.equalsIgnoreCase(no == null ? "" : no)) return v;
        return null;
    }

    public Product product(int id) {
        for (Product p : products) if (p.ProductID == id) return p;
        return null;
    }

    public Customer customer(int id) {
        for (Customer c : customers) if (c.CustomerID == id) return c;
        return null;
    }

    public Order order(int id) {
        for (Order o : orders) if (o.OrderID == id) return o;
        return null;
    }

    public Order orderByInvoice(String invoiceNo) {
        for (Order o : orders) if (o.InvoiceNo.equalsIgnoreCase(invoiceNo == null ? "" : invoiceNo.trim())) return o;
        return null;
    }

    /** The delivery record of an order (the latest one), or null before it is started. */
    public Delivery deliveryOf(int orderId) {
        Delivery found = null;
        for (Delivery d : deliveries) if (d.OrderID == orderId) found = d;
        return found;
    }

    public Checklist checklist(int id) {
        for (Checklist c : checklists) if (c.ID == id) return c;
        return null;
    }

    /** The driver's checklist of a day, for a vehicle when one is given (0 = any). */
    public Checklist checklistOf(int driverId, LocalDate date, int vehicleId) {
        for (Checklist c : checklists)
            if (c.DriverID == driverId && c.date.equals(date) && (vehicleId == 0 || c.VehicleID == vehicleId)) return c;
        return null;
    }

    public Assignment assignmentOf(int driverId, LocalDate date) {
        for (Assignment a : assignments) if (a.DriverID == driverId && a.date.equals(date)) return a;
        return null;
    }

    public List<Image> imagesOf(int orderId) {
        List<Image> list = new ArrayList<>();
        for (Image i : images) if (i.OrderID == orderId) list.add(i);
        return list;
    }

    public double invoiceTotal(Order o) {
        double total = 0;
        for (Item i : o.Items) total += i.Quantity * product(i.ProductID).UnitPrice;
        return Math.round(total * 100) / 100.0;
    }

    public int totalItems(Order o) {
        double n = 0;
        for (Item i : o.Items) n += i.Quantity;
        return (int) Math.round(n);
    }
}
