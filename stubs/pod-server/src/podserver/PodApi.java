/*
 * Dispatches each request path through handle to one method, which reads the Req with the helpers
 * at the end, changes the shared PodState and wraps its answer with ok, fail or loginError; an
 * unknown path yields null. In those helpers a missing or JSON-null key gives null, 0 or false,
 * and an unparseable number gives 0 or null. Several endpoints take an absent or zero DriverID to
 * mean the token's own user. directions is called on its own and reads only the customer list.
 */
package podserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import podserver.PodState.Assignment;
import podserver.PodState.Checklist;
import podserver.PodState.Customer;
import podserver.PodState.Delivery;
import podserver.PodState.Image;
import podserver.PodState.Issue;
import podserver.PodState.Item;
import podserver.PodState.Mail;
import podserver.PodState.Order;
import podserver.PodState.Product;
import podserver.PodState.ResetCode;
import podserver.PodState.User;
import podserver.PodState.Vehicle;

/**
 * STAND-IN: the rules of the POD server's stand-in, one method per endpoint the app calls (its
 * ApiEndpointInterface), plus the Directions lookup. Business errors are HTTP 200 with a
 * ResponseCode other than "200" and a Message; login errors are HTTP 400 with error_description.
 */
class PodApi {

    static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String IN_TRANSIT = "In Transit";

    /** What a handler answers: an HTTP status with a JSON body, or raw bytes. */
    static class Reply {
        final int status;
        final Object json;
        final byte[] bytes;
        final String contentType;

        Reply(int status, Object json) {
            this(status, json, null, null);
        }

        Reply(int status, Object json, byte[] bytes, String contentType) {
            this.status = status;
            this.json = json;
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** A parsed request: JSON body, form fields or multipart parts, and the token's user. */
    static class Req {
        String path, token;
        User user;
        JsonObject json = new JsonObject();
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
    }

    private final PodState s;
    private final String publicBaseUrl;
    private final String linkBaseUrl;

    PodApi(PodState state, String publicBaseUrl, String linkBaseUrl) {
        this.s = state;
        this.publicBaseUrl = publicBaseUrl;
        this.linkBaseUrl = linkBaseUrl;
    }

    static boolean isAnonymous(String path) {
        return path.equals("/token") || path.equals("/api/Account/ForgotPassword") || path.equals("/api/Account/SetPassword");
    }

    Reply handle(Req r) {
        switch (r.path) {
            case "/token": return token(r);
            case "/api/Account/GetMainFeatures": return mainFeatures();
            case "/api/POD/GetRunVehivle": return runVehicles();
            case "/api/POD/SetRunVehivle": return setRunVehicle(r);
            case "/api/POD/GetDriverDeliveries": return driverDeliveries(r);
            case "/api/POD/GetDeliveryDays": return deliveryDays(r);
            case "/api/POD/SetDeliverySortOrder": return sortOrder(r);
            case "/api/POD/GetDeliveryDetails": return deliveryDetails(r);
            case "/api/POD/StartUpdateDelivery": return startUpdateDelivery(r);
            case "/api/POD/UploadImages": return uploadImages(r);
            case "/api/POD/GetImagesForDelivery": return imagesForDelivery(r);
            case "/api/POD/AddDriverComment": return driverComment(r);
            case "/api/POD/SendMessage": return sendMessage(r);
            case "/api/POD/SendInvoiceToEmail": return sendInvoice(r);
            case "/api/POD/RunManualSync": return manualSync(r);
            case "/api/POD/GetVehicles": return vehicles(r);
            case "/api/POD/FetchTruckCompliance": return fetchChecklist(r);
            case "/api/POD/FillVehicleChecklist": return fillChecklist(r);
            case "/api/POD/UploadDriverImage": return driverImage(r);
            case "/api/POD/UpdateSettings": return settings(r, "IsNotificationEnabled");
            case "/api/POD/UpdateScanMode": return settings(r, "ScanMode");
            case "/api/Account/ChangePassword": return changePassword(r);
            case "/api/Account/ForgotPassword": return forgotPassword(r);
            case "/api/Account/SetPassword": return setPassword(r);
            case "/api/POD/GetAllDrivers": return allDrivers(r);
            case "/api/POD/AssignDeliveriesToDriver": return assign(r);
            case "/api/POD/UpdateStatus": return updateStatus(r);
            case "/api/Account/Logout": return logout(r);
            case "/api/POD/GenerateDeliveryPDF": return pdf(r);
            default: return null;
        }
    }

    // ---- account ----

    private Reply token(Req r) {
        if (!"password".equals(r.fields.get("grant_type")))
            return loginError("unsupported_grant_type", "The authorization grant type is not supported.");
        User u = s.userByEmail(r.fields.get("username"));
        if (u == null || !u.Active || !u.Password.equals(r.fields.get("password")))
            return loginError("invalid_grant", "The user name or password is incorrect.");
        u.DeviceToken = r.fields.get("deviceToken");
        u.DeviceType = r.fields.get("deviceType");
        u.AppType = r.fields.get("appType");
        String token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u.UserID);

        Checklist c = s.checklistOf(u.UserID, s.today, 0);
        Map<String, Object> profile = map("UserID", u.UserID, "UserName", u.Email, "FirstName", u.FirstName, "LastName", u.LastName,
                "UserTypeID", isAdmin(u) ? 1 : 2, "Image", u.Image == null ? null : url("images/profile/" + u.Image),
                "Email", u.Email, "Phone", u.Phone, "IsNotificationEnabled", u.IsNotificationEnabled, "IsOnline", u.IsOnline,
                "ChecklistID", c == null ? null : c.ID, "ChecklistDate", c == null ? null : c.date.format(MDY),
                "CurrentDate", s.today.format(MDY), "ScanMode", u.ScanMode);
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        return new Reply(200, map("access_token", token, "token_type", "bearer", "expires_in", 1209599,
                "userName", u.Email, "Name", u.name(), "role", u.Role, "userID", String.valueOf(u.UserID),
                "userProfile", new Gson().toJson(profile),
                "issued", now.format(DateTimeFormatter.RFC_1123_DATE_TIME),
                "expires", now.plusDays(14).format(DateTimeFormatter.RFC_1123_DATE_TIME)));
    }

    private Reply mainFeatures() {
        return ok(map("IsDeliveryCompliance", s.config.IsDeliveryCompliance, "IsTruckCheckList", s.config.IsTruckCheckList,
                "IsTempratureReader", s.config.IsTempratureReader));
    }

    private Reply changePassword(Req r) {
        if (integer(r.json, "UserID") != r.user.UserID) return fail("403", "You can only change your own password.");
        String old = str(r.json, "OldPassword"), nw = str(r.json, "NewPassword"), confirm = str(r.json, "ConfirmPassword");
        if (!r.user.Password.equals(old)) return fail("400", "The old password is incorrect.");
        if (nw == null || !nw.equals(confirm)) return fail("400", "The new password and confirmation password do not match.");
        if (nw.length() < 8) return fail("400", "The new password must be at least 8 characters long.");
        if (nw.equals(old)) return fail("400", "The new password must differ from the old one.");
        r.user.Password = nw;
        return ok(null, "Password changed successfully.");
    }

    private Reply forgotPassword(Req r) {
        User u = s.userByEmail(str(r.json, "email"));
        if (u == null || !u.Active) return fail("404", "Email is not registered.");
        for (ResetCode c : s.resetCodes) if (c.userID == u.UserID) c.used = true;
        ResetCode code = new ResetCode();
        code.code = UUID.randomUUID().toString();
        code.userID = u.UserID;
        s.resetCodes.add(code);
        mail("email", u.Email, "Reset your POD password", "Hello " + u.FirstName + ",\n\nTo choose a new password, open this link on your device:\n"
                + linkBaseUrl + "/ResetPassword?code=" + code.code + "&userId=" + u.UserID + "\n");
        return ok(null, "An email with a reset link has been sent.");
    }

    private Reply setPassword(Req r) {
        ResetCode code = null;
        for (ResetCode c : s.resetCodes) if (c.code.equals(str(r.json, "ResetToken"))) code = c;
        if (code == null || code.used) return fail("400", "This link is no longer valid.");
        String nw = str(r.json, "NewPassword");
        if (nw == null || !nw.equals(str(r.json, "ConfirmPassword"))) return fail("422", "The password and confirmation password do not match.");
        if (nw.length() < 8) return fail("422", "The password must be at least 8 characters long.");
        s.user(code.userID).Password = nw;
        code.used = true;
        return ok(null, "Password reset successfully.");
    }

    private Reply logout(Req r) {
        s.tokens.remove(r.token);
        r.user.DeviceToken = null;
        r.user.IsOnline = false;
        return ok(null, "Logged out.");
    }

    private Reply updateStatus(Req r) {
        User u = driver(r);
        if (u == null) return fail("404", "Driver not found.");
        u.IsOnline = bool(r.json, "IsOnline");
        return ok(null, u.IsOnline ? "You are online." : "You are offline.");
    }

    private Reply settings(Req r, String flag) {
        if (integer(r.json, "DriverID") != r.user.UserID) return fail("403", "You can only change your own settings.");
        if (!r.user.Active) return fail("403", "Your account has been deactivated; ask the office.");
        if (!has(r.json, flag)) return fail("400", flag + " is required.");
        if (flag.equals("ScanMode")) r.user.ScanMode = bool(r.json, flag);
        else r.user.IsNotificationEnabled = bool(r.json, flag);
        return ok(null, "Settings updated.");
    }

    private Reply driverImage(Req r) {
        if (parseInt(r.fields.get("DriverID")) != r.user.UserID) return fail("403", "You can only change your own photo.");
        byte[] image = r.files.get("Image");
        if (image == null || image.length == 0) return fail("400", "No image was sent.");
        String name = r.fields.get("ImageName");
        if (name == null || !name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]{0,80}"))
            name = "driver_" + r.user.UserID + "_" + (s.files.size() + 1) + "." + extension(image);
        s.files.put("images/profile/" + name, image);
        r.user.Image = name;
        return ok(map("ImageName", name, "Image", url("images/profile/" + name)), "Profile photo updated.");
    }

    // ---- run, vehicle and truck checklist ----

    private Reply runVehicles() {
        List<Object> assigned = new ArrayList<>(), runs = new ArrayList<>(), vehicles = new ArrayList<>();
        for (Assignment a : s.assignments)
            if (a.date.equals(s.today))
                assigned.add(map("Driver", s.user(a.DriverID).name(), "RunNo", a.RunNo, "Vehicle", s.vehicle(a.VehicleID).VehicleNo));
        for (String run : s.runs) runs.add(map("RunNo", run));
        for (Vehicle v : s.vehicles) vehicles.add(map("Vehicle", v.VehicleNo));
        return ok(map("AssignedRuns", assigned, "Runs", runs, "Vehicles", vehicles));
    }

    private Reply setRunVehicle(Req r) {
        User u = driver(r);
        String run = str(r.json, "RunNo");
        Vehicle v = s.vehicleByNo(str(r.json, "Vehicle"));
        if (u == null) return fail("404", "Driver not found.");
        if (run == null || !s.runs.contains(run)) return fail("404", "Run " + run + " does not exist.");
        if (v == null) return fail("404", "Vehicle " + str(r.json, "Vehicle") + " does not exist.");
        for (Assignment a : s.assignments) {
            if (!a.date.equals(s.today) || a.DriverID == u.UserID) continue;
            if (a.RunNo.equals(run)) return fail("409", "Run " + run + " is already taken by " + s.user(a.DriverID).name() + ".");
            if (a.VehicleID == v.VehicleID) return fail("409", "Vehicle " + v.VehicleNo + " is already taken by " + s.user(a.DriverID).name() + ".");
        }
        Assignment a = s.assignmentOf(u.UserID, s.today);
        if (a == null) {
            a = new Assignment();
            a.DriverID = u.UserID;
            a.date = s.today;
            s.assignments.add(a);
        }
        a.RunNo = run;
        a.VehicleID = v.VehicleID;
        int synced = takeRunOrders(u, run);
        return ok(map("IfTruckChecklistFilled", s.checklistOf(u.UserID, s.today, v.VehicleID) != null),
                "Run " + run + " and vehicle " + v.VehicleNo + " set; " + synced + " deliveries added.");
    }

    /** Gives the driver today's unassigned, open orders of the run; returns how many. */
    private int takeRunOrders(User u, String run) {
        int n = 0;
        for (Order o : s.orders) {
            if (o.DriverID == null && run.equals(o.RunNo) && o.date.equals(s.today) && !o.isClosed()) {
                o.DriverID = u.UserID;
                o.SortOrder = nextSortOrder(u.UserID, o.date);
                n++;
            }
        }
        return n;
    }

    private Reply manualSync(Req r) {
        User u = driver(r);
        String run = str(r.json, "RunNo");
        if (u == null) return fail("404", "Driver not found.");
        if (run == null || run.isEmpty()) return fail("400", "No run is set for today.");
        for (Assignment a : s.assignments)
            if (a.date.equals(s.today) && a.RunNo.equals(run) && a.DriverID != u.UserID)
                return fail("409", "Run " + run + " is held by " + s.user(a.DriverID).name() + ".");
        return ok(null, takeRunOrders(u, run) + " deliveries synced.");
    }

    private Reply vehicles(Req r) {
        Assignment a = s.assignmentOf(r.user.UserID, s.today);
        List<Object> vehicles = new ArrayList<>(), routes = new ArrayList<>();
        if (a != null) {
            Vehicle v = s.vehicle(a.VehicleID);
            String day = s.today.atStartOfDay().format(ISO);
            vehicles.add(map("VehicleID", v.VehicleID, "DriverID", a.DriverID, "RegistrationNo", v.RegistrationNo, "VehicleNo", v.VehicleNo,
                    "Route", a.RunNo, "CreatedDate", day, "ModifiedDate", day));
            routes.add(a.RunNo);
        }
        return ok(map("Vehicles", vehicles, "Routes", routes));
    }

    private Reply fetchChecklist(Req r) {
        LocalDate date;
        try {
            date = LocalDate.parse(str(r.json, "Date"), DMY);
        } catch (DateTimeParseException | NullPointerException e) {
            return fail("400", "Date must be dd/MM/yyyy.");
        }
        Vehicle v = s.vehicleByNo(str(r.json, "VehicleNo"));
        String run = str(r.json, "RunNo");
        Checklist found = null;
        for (Checklist c : s.checklists)
            if (c.DriverID == parseInt(str(r.json, "DriverID")) && c.date.equals(date) && (v == null || c.VehicleID == v.VehicleID)
                    && (run == null || run.isEmpty() || run.equals(c.RunNo))) found = c;
        Map<String, Object> list = null;
        if (found != null) {
            Vehicle cv = s.vehicle(found.VehicleID);
            list = map("ID", found.ID, "Shift", found.Shift, "VehicleNo", cv.VehicleNo, "VehicleID", text(cv.VehicleID), "VehicleName", cv.Name,
                    "DriverID", text(found.DriverID), "RunNo", found.RunNo, "IsActive", "true",
                    "IsVehicleConditionOK", found.IsVehicleConditionOK, "IsWindscreenOK", found.IsWindscreenOK,
                    "IsLightSignalOK", found.IsLightSignalOK, "IsTyreConditionOK", found.IsTyreConditionOK,
                    "IsFixturesFittingOK", found.IsFixturesFittingOK, "OdometerStart", text(found.OdometerStart),
                    "OdometerEnd", text(found.OdometerEnd), "Weight", text(found.Weight), "Temprature", text(found.Temprature),
                    "TempChilled", text(found.TempChilled), "TempFrozen", text(found.TempFrozen), "Comments", found.Comments,
                    "VehicleService", found.VehicleService, "CreatedDate", found.date.atStartOfDay().format(ISO));
        }
        return ok(map("VehicleCheckList", list));
    }

    private Reply fillChecklist(Req r) {
        JsonObject j = r.json;
        int id = integer(j, "ID");
        if (id == 0) {
            int driverId = integer(j, "DriverID"), vehicleId = integer(j, "VehicleID");
            if (s.user(driverId) == null || s.vehicle(vehicleId) == null || str(j, "RunNo") == null || str(j, "RunNo").isEmpty())
                return fail("400", "Driver, vehicle and run are required.");
            for (String k : new String[]{"IsVehicleConditionOK", "IsWindscreenOK", "IsLightSignalOK", "IsTyreConditionOK",
                    "IsFixturesFittingOK", "OdometerStart", "TempChilled", "TempFrozen"})
                if (!has(j, k)) return fail("400", k + " is required.");
            // The app pre-fills today's checklist and sends it again with ID 0: that updates it.
            Checklist today = s.checklistOf(driverId, s.today, vehicleId);
            if (today != null) {
                merge(today, j);
                return ok(map("CheckListID", today.ID), "Checklist updated.");
            }
            Checklist c = new Checklist();
            c.ID = 1;
            for (Checklist o : s.checklists) c.ID = Math.max(c.ID, o.ID + 1);
            c.DriverID = driverId;
            c.VehicleID = vehicleId;
            c.date = s.today;
            s.checklists.add(c);
            merge(c, j);
            return ok(map("CheckListID", c.ID), "Checklist saved.");
        }
        Checklist c = s.checklist(id);
        if (c == null) return fail("404", "Checklist " + id + " not found.");
        Double end = dbl(j, "OdometerEnd");
        if (end != null && end != 0 && c.OdometerStart != null && end < c.OdometerStart)
            return fail("400", "The finishing odometer reading is below the starting one (" + text(c.OdometerStart) + ").");
        merge(c, j);
        return ok(map("CheckListID", c.ID), "Checklist updated.");
    }

    private void merge(Checklist c, JsonObject j) {
        if (has(j, "RunNo")) c.RunNo = str(j, "RunNo");
        if (has(j, "Shift")) c.Shift = str(j, "Shift");
        if (has(j, "Comments")) c.Comments = str(j, "Comments");
        if (has(j, "VehicleService")) c.VehicleService = str(j, "VehicleService");
        if (has(j, "EODComment")) c.EODComment = str(j, "EODComment");
        if (has(j, "IsVehicleConditionOK")) c.IsVehicleConditionOK = bool(j, "IsVehicleConditionOK");
        if (has(j, "IsWindscreenOK")) c.IsWindscreenOK = bool(j, "IsWindscreenOK");
        if (has(j, "IsLightSignalOK")) c.IsLightSignalOK = bool(j, "IsLightSignalOK");
        if (has(j, "IsTyreConditionOK")) c.IsTyreConditionOK = bool(j, "IsTyreConditionOK");
        if (has(j, "IsFixturesFittingOK")) c.IsFixturesFittingOK = bool(j, "IsFixturesFittingOK");
        if (has(j, "OdometerStart")) c.OdometerStart = dbl(j, "OdometerStart");
        Double end = dbl(j, "OdometerEnd");
        if (end != null && end != 0) c.OdometerEnd = end;
        if (has(j, "Weight")) c.Weight = dbl(j, "Weight");
        if (has(j, "Temprature")) c.Temprature = dbl(j, "Temprature");
        if (has(j, "TempChilled")) c.TempChilled = dbl(j, "TempChilled");
        if (has(j, "TempFrozen")) c.TempFrozen = dbl(j, "TempFrozen");
        c.Fuel |= bool(j, "Fuel");
    }

    // ---- deliveries ----

    private Reply driverDeliveries(Req r) {
        JsonObject j = r.json;
        int driverId = integer(j, "DriverID") != 0 ? integer(j, "DriverID") : r.user.UserID;
        long orderId = has(j, "OrderID") ? j.get("OrderID").getAsLong() : 0;
        String search = str(j, "Searchtext") == null ? "" : str(j, "Searchtext").trim().toLowerCase(Locale.ROOT);
        String date = str(j, "DeliveryDate") == null ? "" : str(j, "DeliveryDate").trim();
        boolean completed = bool(j, "IsCompleted");
        String status = str(j, "orderStatus") == null ? "all" : str(j, "orderStatus").toLowerCase(Locale.ROOT);

        List<Order> day = new ArrayList<>();
        for (Order o : s.orders) {
            if (o.DriverID == null || o.DriverID != driverId) continue;
            if (orderId != 0 && o.OrderID != orderId && !o.InvoiceNo.equalsIgnoreCase(String.valueOf(orderId))) continue;
            if (!search.isEmpty() && !matches(o, search)) continue;
            if (!date.isEmpty() && !o.date.format(MDY).equals(date)) continue;
            if (completed && !o.isClosed()) continue;
            day.add(o);
        }
        List<Order> list = new ArrayList<>();
        for (Order o : day) {
            String st = o.OrderStatus;
            boolean keep = status.equals("all") || (status.equals("ready") ? st.equals("Delivering") || st.equals(IN_TRANSIT)
                    : status.equals("pending") ? st.equals("Pending") : st.equalsIgnoreCase(status));
            if (keep) list.add(o);
        }
        if (completed) list.sort(Comparator.comparing((Order o) -> endTime(o)).reversed().thenComparing(o -> -o.OrderID));
        else list.sort(Comparator.comparing((Order o) -> o.date).thenComparingInt(o -> o.SortOrder).thenComparingInt(o -> o.OrderID));

        int size = integer(j, "PageSize"), page = integer(j, "PageIndex"), pages;
        List<Order> shown;
        if (bool(j, "ShowAll") || size <= 0) {
            shown = list;
            pages = list.isEmpty() ? 0 : 1;
        } else {
            pages = (list.size() + size - 1) / size;
            int from = Math.max(0, page) * size;
            shown = from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
        }
        List<Object> rows = new ArrayList<>();
        for (Order o : shown) rows.add(row(o));
        return ok(map("Deliveries", rows, "TotalResults", list.size(), "TotalPages", pages, "allresults", String.valueOf(day.size())));
    }

    private boolean matches(Order o, String text) {
        Customer c = s.customer(o.CustomerID);
        for (String f : new String[]{c.Name, o.InvoiceNo, o.CustomerOrderNo, c.Address1, c.Address2, c.Postcode, c.ContactName})
            if (f != null && f.toLowerCase(Locale.ROOT).contains(text)) return true;
        return false;
    }

    private LocalDateTime endTime(Order o) {
        Delivery d = s.deliveryOf(o.OrderID);
        return d != null && d.endTime != null ? d.endTime : o.date.atStartOfDay();
    }

    private Reply deliveryDays(Req r) {
        Set<LocalDate> days = new TreeSet<>();
        for (Order o : s.orders) if (o.DriverID != null && o.DriverID == r.user.UserID) days.add(o.date);
        List<Object> dates = new ArrayList<>();
        for (LocalDate d : days) dates.add(map("OrderDate", d.format(MDY)));
        return ok(map("Dates", dates));
    }

    private Reply sortOrder(Req r) {
        int driverId = integer(r.json, "DriverID") != 0 ? integer(r.json, "DriverID") : r.user.UserID;
        String date = str(r.json, "DeliveryDate");
        List<Order> listed = new ArrayList<>();
        JsonArray ids = r.json.has("OrderIDs") && r.json.get("OrderIDs").isJsonArray() ? r.json.getAsJsonArray("OrderIDs") : new JsonArray();
        for (JsonElement e : ids) {
            Order o = s.order(e.getAsInt());
            if (o == null || o.DriverID == null || o.DriverID != driverId || !o.date.format(MDY).equals(date))
                return fail("400", "Order " + e.getAsString() + " is not one of this driver's deliveries on " + date + ".");
            listed.add(o);
        }
        List<Order> rest = new ArrayList<>();
        for (Order o : s.orders)
            if (o.DriverID != null && o.DriverID == driverId && o.date.format(MDY).equals(date) && !listed.contains(o)) rest.add(o);
        rest.sort(Comparator.comparingInt(o -> o.SortOrder));
        listed.addAll(rest);
        for (int i = 0; i < listed.size(); i++) listed.get(i).SortOrder = i;
        return ok(null, "Sort order saved.");
    }

    private Reply deliveryDetails(Req r) {
        Order o = s.order(integer(r.json, "orderID"));
        if (o == null) return fail("404", "Order " + str(r.json, "orderID") + " not found.");
        List<Object> details = new ArrayList<>();
        for (Item i : o.Items) {
            Product p = s.product(i.ProductID);
            details.add(map("ProductID", p.ProductID, "ProductCode", p.ProductCode, "Description", p.Description, "Quantity", i.Quantity));
        }
        Customer c = s.customer(o.CustomerID);
        Map<String, Object> address = customerFields(o);
        address.put("Latitude", c.Lat);
        address.put("Longitude", c.Lng);
        address.put("SortOrder", o.SortOrder);
        return ok(map("Details", details, "CustAddress", address, "InvoiceTotal", s.invoiceTotal(o),
                "drivercomment", o.DriverComment == null ? "" : o.DriverComment));
    }

    private Map<String, Object> customerFields(Order o) {
        Customer c = s.customer(o.CustomerID);
        Delivery d = s.deliveryOf(o.OrderID);
        return map("OrderID", o.OrderID, "CustomerName", c.Name, "Address1", c.Address1, "Address2", c.Address2, "Postcode", c.Postcode,
                "Status", o.OrderStatus, "Phone", c.Phone, "State", c.State, "ContactName", c.ContactName,
                "RequestedDeliveryDate", o.date.atStartOfDay().format(ISO), "CustomerOrderNo", o.CustomerOrderNo,
                "DeliveryComment", o.DeliveryComment, "InvoiceNo", o.InvoiceNo, "Alphacode", c.Alphacode, "TotalItems", s.totalItems(o),
                "Email", c.Email, "OrderStatus", o.OrderStatus,
                "DeliveryID", d != null && IN_TRANSIT.equals(o.OrderStatus) ? d.DeliveryID : null);
    }

    private Map<String, Object> row(Order o) {
        Map<String, Object> row = customerFields(o);
        Delivery d = s.deliveryOf(o.OrderID);
        if (d == null) return row;
        List<Object> items = new ArrayList<>();
        for (Item i : o.Items) {
            Product p = s.product(i.ProductID);
            Issue issue = null;
            for (Issue x : d.Issues) if (x.ProductID == i.ProductID) issue = x;
            items.add(map("ProductID", p.ProductID, "ProductCode", p.ProductCode, "ProductName", p.Description, "IsIssue", issue != null,
                    "IssueDescription", issue == null ? null : issue.IssueDescription, "AmmendedQuantity", issue == null ? null : issue.Quantity,
                    "OrderedQuantity", i.Quantity));
        }
        String signature = "";
        for (Image i : s.imagesOf(o.OrderID)) if (i.IsSignature) signature = url(i.path);
        row.put("DeliveryDetails", map("DeliveryID", d.DeliveryID, "DeliveryNo", String.valueOf(o.OrderID), "VehicleID", d.VehicleID,
                "StartTime", d.startTime == null ? null : d.startTime.format(ISO), "EndTime", d.endTime == null ? null : d.endTime.format(ISO),
                "LoadedDry", d.LoadedDry, "LoadedChilled", d.LoadedChilled, "LoadedFrozen", d.LoadedFrozen, "IsCancelled", d.IsCancelled,
                "CancelReason", d.CancelReason, "PaymentMethod", d.PaymentMethod, "PaymentAmount", d.PaymentAmount,
                "ReceiversName", d.ReceiversName, "HasIssues", d.HasIssues, "Comments", d.Comments, "ItemDetails", items,
                "SignatureImage", signature));
        return row;
    }

    private Reply startUpdateDelivery(Req r) {
        JsonObject dd = r.json.has("DeliveryDetails") && r.json.get("DeliveryDetails").isJsonObject()
                ? r.json.getAsJsonObject("DeliveryDetails") : new JsonObject();
        Order o = s.order(integer(dd, "DeliveryNo"));
        if (o == null) return fail("404", "Order " + str(dd, "DeliveryNo") + " not found.");
        int driverId = integer(dd, "DriverID") != 0 ? integer(dd, "DriverID") : r.user.UserID;
        User driver = s.user(driverId);
        if (driver == null || o.DriverID == null || o.DriverID != driverId)
            return fail("403", "Order " + o.OrderID + " is not assigned to this driver.");
        Delivery d = s.deliveryOf(o.OrderID);

        if (bool(r.json, "IsDeliveryStart")) {
            if (!o.OrderStatus.equals("Delivering")) return fail("409", "Order " + o.OrderID + " is " + o.OrderStatus + " and can't be started.");
            if (!o.date.equals(s.today)) return fail("409", "Only today's deliveries can be started.");
            for (Order other : s.orders)
                if (other != o && IN_TRANSIT.equals(other.OrderStatus) && other.DriverID != null && other.DriverID == driverId)
                    return fail("409", "Finish order " + other.OrderID + " before starting another.");
            d = newDelivery(o, driverId, dd);
            d.LoadedDry = bool(dd, "LoadedDry");
            d.LoadedChilled = bool(dd, "LoadedChilled");
            d.LoadedFrozen = bool(dd, "LoadedFrozen");
            o.OrderStatus = IN_TRANSIT;
            return ok(map("DeliveryID", d.DeliveryID), "Delivery started.");
        }

        boolean cancelled = bool(dd, "IsCancelled");
        if (!cancelled && !bool(dd, "IsCompleted")) return fail("400", "Nothing to update: the delivery is neither started, completed nor cancelled.");
        if (o.isClosed()) return fail("409", "Order " + o.OrderID + " is already closed.");
        boolean started = IN_TRANSIT.equals(o.OrderStatus) && d != null;
        if (!started && !driver.ScanMode) return fail("409", "Order " + o.OrderID + " has not been started.");

        List<Issue> issues = new ArrayList<>();
        JsonArray given = r.json.has("DeliveryIssues") && r.json.get("DeliveryIssues").isJsonArray()
                ? r.json.getAsJsonArray("DeliveryIssues") : new JsonArray();
        double credit = 0;
        for (JsonElement e : given) {
            JsonObject x = e.getAsJsonObject();
            Item item = null;
            for (Item i : o.Items) if (i.ProductID == integer(x, "ProductID")) item = i;
            Double qty = dbl(x, "Quantity");
            if (item == null) return fail("400", "Product " + str(x, "ProductID") + " is not on order " + o.OrderID + ".");
            if (qty == null || qty <= 0 || qty > item.Quantity)
                return fail("400", "The issue quantity for product " + item.ProductID + " must be between 1 and " + text(item.Quantity) + ".");
            Issue issue = new Issue();
            issue.ProductID = item.ProductID;
            issue.IssueDescription = str(x, "IssueDescription");
            issue.Quantity = qty;
            issues.add(issue);
            credit += qty * s.product(item.ProductID).UnitPrice;
        }
        String method = str(dd, "PaymentMethod");
        Map<String, Integer> cash = new LinkedHashMap<>();
        if (!cancelled && "Cash".equalsIgnoreCase(method)) {
            double sum = 0;
            String[] keys = {"Dollar100", "Dollar50", "Dollar20", "Dollar10", "Dollar5", "Dollar2", "Dollar1", "Cent50", "Cent20", "Cent10", "Cent5"};
            double[] values = {100, 50, 20, 10, 5, 2, 1, 0.5, 0.2, 0.1, 0.05};
            for (int i = 0; i < keys.length; i++) {
                int n = integer(dd, keys[i]);
                if (n < 0) return fail("400", keys[i] + " can't be negative.");
                if (n > 0) cash.put(keys[i], n);
                sum += n * values[i];
            }
            Double amount = dbl(dd, "PaymentAmount");
            if (amount == null || Math.abs(sum - amount) > 0.005)
                return fail("400", String.format(Locale.ROOT, "The cash counted (%.2f) does not match the amount received (%.2f).", sum, amount == null ? 0 : amount));
        }
        if (d == null || !started) d = newDelivery(o, driverId, dd);
        d.IsCancelled = cancelled;
        d.CancelReason = str(dd, "CancelReason");
        d.PaymentMethod = method;
        d.PaymentAmount = dbl(dd, "PaymentAmount");
        d.Cash = cash;
        d.ReceiversName = str(dd, "ReceiversName");
        Double temp = dbl(dd, "GoodsTemp");
        d.GoodsTemp = temp == null ? null : temp.floatValue();
        d.IsTempAuto = bool(dd, "IsTempAuto");
        d.CartonNumber = str(dd, "CartonNumber");
        d.Latitude = str(dd, "Latitude");
        d.Longitude = str(dd, "Longitude");
        d.Comments = str(dd, "Comments");
        d.Issues = issues;
        d.HasIssues = !issues.isEmpty() || bool(dd, "HasIssues");
        d.IssueCredit = bool(dd, "IssueCredit");
        d.CreditAmount = d.IssueCredit ? Math.round(credit * 100) / 100.0 : null;
        d.endTime = now();
        o.OrderStatus = cancelled ? "Delivery Issue" : "Completed";
        return ok(map("DeliveryID", d.DeliveryID), cancelled ? "Delivery issue recorded." : "Delivery completed.");
    }

    private Delivery newDelivery(Order o, int driverId, JsonObject dd) {
        Delivery d = new Delivery();
        d.DeliveryID = 1;
        for (Delivery x : s.deliveries) d.DeliveryID = Math.max(d.DeliveryID, x.DeliveryID + 1);
        d.OrderID = o.OrderID;
        d.DriverID = driverId;
        d.VehicleID = integer(dd, "VehicleID");
        Assignment a = s.assignmentOf(driverId, s.today);
        if (d.VehicleID == 0 && a != null) d.VehicleID = a.VehicleID;
        d.VehicleCheckListID = integer(dd, "VehicleCheckListID");
        d.startTime = now();
        s.deliveries.add(d);
        return d;
    }

    private Reply uploadImages(Req r) {
        Order o = s.order(parseInt(r.fields.get("DeliveryNo")));
        byte[] image = r.files.get("Image");
        if (o == null) return fail("400", "Unknown delivery " + r.fields.get("DeliveryNo") + ".");
        if (image == null || image.length == 0) return fail("400", "No image file was sent.");
        Image i = new Image();
        i.OrderID = o.OrderID;
        i.DeliveryID = parseInt(r.fields.get("DeliveryID"));
        i.ProductID = parseInt(r.fields.get("ProductID"));
        i.IsSignature = "true".equalsIgnoreCase(r.fields.get("IsSignature"));
        i.path = "images/" + o.OrderID + "/" + (s.imagesOf(o.OrderID).size() + 1) + "." + extension(image);
        s.files.put(i.path, image);
        s.images.add(i);
        return ok(map("ImageName", url(i.path)), "Image uploaded.");
    }

    private Reply imagesForDelivery(Req r) {
        Order o = s.order(integer(r.json, "DeliveryNo"));
        if (o == null) return fail("404", "Order " + str(r.json, "DeliveryNo") + " not found.");
        List<Object> list = new ArrayList<>();
        for (Image i : s.imagesOf(o.OrderID)) list.add(map("ImageName", url(i.path), "IsSignature", i.IsSignature));
        return ok(map("Images", list));
    }

    private Reply driverComment(Req r) {
        Order o = s.order(parseInt(str(r.json, "OrderID")));
        if (o == null) return fail("404", "Order " + str(r.json, "OrderID") + " not found.");
        o.DriverComment = str(r.json, "Comment") == null ? "" : str(r.json, "Comment").trim();
        return ok(null, "Comment saved.");
    }

    private Reply sendMessage(Req r) {
        Order o = s.order(integer(r.json, "OrderID"));
        if (o == null) return fail("404", "Order " + str(r.json, "OrderID") + " not found.");
        Customer c = s.customer(o.CustomerID);
        String text = str(r.json, "Message");
        if (c.Phone == null || c.Phone.trim().isEmpty()) return fail("400", c.Name + " has no phone number.");
        if (text == null || text.trim().isEmpty()) return fail("400", "The message is empty.");
        mail("sms", c.Phone, "Order " + o.InvoiceNo, text.trim());
        return ok(null, "Message sent.");
    }

    private Reply sendInvoice(Req r) {
        Order o = s.orderByInvoice(str(r.json, "InvoiceNo"));
        String to = str(r.json, "Email") == null ? "" : str(r.json, "Email").trim();
        if (o == null) return fail("404", "Invoice " + str(r.json, "InvoiceNo") + " not found.");
        if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("400", "'" + to + "' is not a valid email address.");
        Customer c = s.customer(o.CustomerID);
        Delivery d = s.deliveryOf(o.OrderID);
        StringBuilder body = new StringBuilder("Invoice " + o.InvoiceNo + " for " + c.Name + ", " + o.date.format(MDY) + "\n\n");
        for (Item i : o.Items) {
            Product p = s.product(i.ProductID);
            body.append(String.format(Locale.ROOT, "%s  %s  %s x %.2f = %.2f%n", p.ProductCode, p.Description, text(i.Quantity), p.UnitPrice, i.Quantity * p.UnitPrice));
        }
        body.append(String.format(Locale.ROOT, "%nTotal: %.2f%nStatus: %s%n", s.invoiceTotal(o), o.OrderStatus));
        if (d != null && d.PaymentMethod != null && !d.PaymentMethod.isEmpty())
            body.append(String.format(Locale.ROOT, "Paid: %s %.2f%n", d.PaymentMethod, d.PaymentAmount == null ? 0 : d.PaymentAmount));
        if (d != null) for (Issue i : d.Issues)
            body.append("Issue: ").append(s.product(i.ProductID).Description).append(" x ").append(text(i.Quantity)).append(", ").append(i.IssueDescription).append('\n');
        mail("email", to, "Invoice " + o.InvoiceNo, body.toString());
        return ok(null, "Invoice sent to " + to + ".");
    }

    // ---- admin ----

    private Reply allDrivers(Req r) {
        List<Object> drivers = new ArrayList<>();
        for (User u : s.users)
            if (u.Active && (!isAdmin(u) || u == r.user))
                drivers.add(map("DriverID", u.UserID, "DriverName", u.name(), "Email", u.Email, "Phone", u.Phone,
                        "DriverLisense", u.DriverLisense, "Active", u.Active));
        return ok(map("Drivers", drivers));
    }

    private Reply assign(Req r) {
        User target = s.user(integer(r.json, "DriverID"));
        if (target == null || !target.Active) return fail("404", "Driver " + str(r.json, "DriverID") + " not found.");
        int moved = 0;
        List<String> refused = new ArrayList<>();
        JsonArray ids = r.json.has("OrderIDs") && r.json.get("OrderIDs").isJsonArray() ? r.json.getAsJsonArray("OrderIDs") : new JsonArray();
        for (JsonElement e : ids) {
            Order o = s.order(e.getAsInt());
            if (o == null || o.isClosed() || IN_TRANSIT.equals(o.OrderStatus)) {
                refused.add(e.getAsString());
                continue;
            }
            if (o.DriverID == null || o.DriverID != target.UserID) {
                o.DriverID = target.UserID;
                o.SortOrder = nextSortOrder(target.UserID, o.date);
            }
            moved++;
        }
        if (moved == 0) return fail("400", "No delivery could be assigned" + (refused.isEmpty() ? "." : ": " + String.join(", ", refused) + " are started, closed or unknown."));
        return ok(map("Assigned", moved), moved + " deliveries assigned to " + target.name() + (refused.isEmpty() ? "." : "; refused " + String.join(", ", refused) + "."));
    }

    private Reply pdf(Req r) {
        User u = driver(r);
        if (u == null) return fail("404", "Driver not found.");
        List<String> lines = new ArrayList<>();
        lines.add("Run sheet  " + u.name() + "  " + s.today.format(MDY));
        Assignment a = s.assignmentOf(u.UserID, s.today);
        lines.add(a == null ? "No run set" : "Run " + a.RunNo + ", vehicle " + s.vehicle(a.VehicleID).VehicleNo);
        lines.add("");
        List<Order> today = new ArrayList<>();
        for (Order o : s.orders) if (o.DriverID != null && o.DriverID == u.UserID && o.date.equals(s.today)) today.add(o);
        today.sort(Comparator.comparingInt(o -> o.SortOrder));
        for (Order o : today) {
            Customer c = s.customer(o.CustomerID);
            Delivery d = s.deliveryOf(o.OrderID);
            lines.add(String.format(Locale.ROOT, "%s  %s, %s %s  %s  %.2f", o.InvoiceNo, c.Name, c.Address1, c.Address2, o.OrderStatus, s.invoiceTotal(o)));
            if (d != null && d.PaymentMethod != null && !d.PaymentMethod.isEmpty())
                lines.add(String.format(Locale.ROOT, "    Paid %s %.2f, received by %s", d.PaymentMethod, d.PaymentAmount == null ? 0 : d.PaymentAmount, d.ReceiversName));
            if (d != null && d.IsCancelled) lines.add("    Not delivered: " + d.CancelReason);
            if (d != null) for (Issue i : d.Issues)
                lines.add("    Issue: " + s.product(i.ProductID).Description + " x " + text(i.Quantity) + ", " + i.IssueDescription);
        }
        String path = "files/runsheet-" + u.UserID + "-" + s.today + ".pdf";
        s.files.put(path, Pdf.write(lines));
        return ok(map("PDFUrl", url(path)), "Run sheet ready.");
    }

    // ---- Directions (what FetchLocationTimeDisAsync asks maps.googleapis.com) ----

    Reply directions(Map<String, String> q) {
        String key = q.get("key");
        // Any key that begins with AIza is accepted here, whereas the real Directions API checks
        // that the key itself is valid.
        if (key == null || !key.startsWith("AIza"))
            return new Reply(200, map("status", "REQUEST_DENIED", "error_message", "The provided API key is invalid.", "routes", new ArrayList<>()));
        // Only an origin written as lat,lng is read here, while the real API also takes an address
        // or a place ID as the origin.
        String[] origin = q.getOrDefault("origin", "").split(",");
        String destination = q.get("destination");
        if (origin.length != 2 || destination == null)
            return new Reply(200, map("status", "INVALID_REQUEST", "error_message", "origin and destination are required.", "routes", new ArrayList<>()));
        double lat = Double.parseDouble(origin[0].trim()), lng = Double.parseDouble(origin[1].trim());
        String wanted = words(destination);
        Customer best = null;
        // Instead of geocoding, the destination is matched by whole words against each customer's
        // Address1, and the longest match wins, so a place that is not a customer gives
        // ZERO_RESULTS where the real API would find it. The spaces that words pads on both ends
        // keep " 12 high st " from matching inside " 112 high st ".
        for (Customer c : s.customers)
            if (wanted.contains(words(c.Address1)) && (best == null || c.Address1.length() > best.Address1.length())) best = c;
        if (best == null) return new Reply(200, map("status", "ZERO_RESULTS", "routes", new ArrayList<>()));

        // The real API measures the route along roads. Here the distance is the great-circle
        // distance stretched by 1.3, and the time assumes 40 km/h. For example, points 10 km apart
        // give 13.0 km and 1170 s, which rounds to 20 mins.
        double km = haversineKm(lat, lng, best.Lat, best.Lng) * 1.3;
        long seconds = Math.round(km / 40.0 * 3600);
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        String time = minutes < 60 ? minutes + (minutes == 1 ? " min" : " mins")
                : (minutes / 60) + (minutes / 60 == 1 ? " hour" : " hours") + (minutes % 60 == 0 ? "" : " " + (minutes % 60) + " mins");
        String distance = km < 1 ? Math.round(km * 1000) + " m" : String.format(Locale.ROOT, "%.1f km", km);
        Map<String, Object> start = map("lat", lat, "lng", lng), end = map("lat", best.Lat, "lng", best.Lng);
        // A real leg also carries numeric value fields for distance and duration, plus its steps,
        // and its end_address comes from geocoding. This leg gives only the text forms, and it
        // builds the address from the customer record with ", Australia" appended.
        Map<String, Object> leg = map("distance", map("text", distance), "duration", map("text", time), "start_location", start,
                "end_location", end, "end_address", best.Address1 + ", " + best.Address2 + " " + best.State + " " + best.Postcode + ", Australia");
        // The polyline encodes just the origin and the customer as one straight segment, while a
        // real route's polyline follows the roads through many points.
        Map<String, Object> route = map("legs", list(leg),
                "overview_polyline", map("points", polyline(new double[][]{{lat, lng}, {best.Lat, best.Lng}})));
        return new Reply(200, map("status", "OK", "routes", list(route)));
    }

    private static String words(String text) {
        return " " + text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim() + " ";
    }

    static double haversineKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Google's encoded polyline format. */
    static String polyline(double[][] points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                while (v >= 0x20) {
                    sb.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                sb.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    // ---- helpers ----

    private User driver(Req r) {
        int id = integer(r.json, "DriverID");
        return id == 0 ? r.user : s.user(id);
    }

    private static boolean isAdmin(User u) {
        return "PODAdmin".equalsIgnoreCase(u.Role);
    }

    /** The time of day now, on the server's today. */
    private LocalDateTime now() {
        return s.today.atTime(java.time.LocalTime.now().withNano(0));
    }

    private int nextSortOrder(int driverId, LocalDate date) {
        int next = 0;
        for (Order o : s.orders)
            if (o.DriverID != null && o.DriverID == driverId && o.date.equals(date)) next = Math.max(next, o.SortOrder + 1);
        return next;
    }

    private void mail(String kind, String to, String subject, String body) {
        Mail m = new Mail();
        m.kind = kind;
        m.to = to;
        m.subject = subject;
        m.body = body;
        s.outbox.add(m);
    }

    private String url(String path) {
        return publicBaseUrl + "/" + path;
    }

    private static String extension(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "jpg";
        if (b.length > 5 && new String(b, 0, 6, StandardCharsets.US_ASCII).startsWith("GIF8")) return "gif";
        if (b.length > 11 && new String(b, 8, 4, StandardCharsets.US_ASCII).equals("WEBP")) return "webp";
        return "bin";
    }

    static Reply ok(Object result) {
        return ok(result, "");
    }

    static Reply ok(Object result, String message) {
        return new Reply(200, map("ResponseCode", "200", "Message", message, "Result", result));
    }

    static Reply fail(String code, String message) {
        return new Reply(200, map("ResponseCode", code, "Message", message));
    }

    private static Reply loginError(String error, String description) {
        return new Reply(400, map("error", error, "error_description", description));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) l.add(o);
        return l;
    }

    private static String text(Number n) {
        if (n == null) return null;
        double d = n.doubleValue();
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static boolean has(JsonObject j, String key) {
        return j.has(key) && !j.get(key).isJsonNull();
    }

    static String str(JsonObject j, String key) {
        return has(j, key) ? j.get(key).getAsString() : null;
    }

    static int integer(JsonObject j, String key) {
        return has(j, key) ? parseInt(j.get(key).getAsString()) : 0;
    }

    static Double dbl(JsonObject j, String key) {
        try {
            return has(j, key) && !j.get(key).getAsString().trim().isEmpty() ? Double.valueOf(j.get(key).getAsString().trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean bool(JsonObject j, String key) {
        return has(j, key) && "true".equalsIgnoreCase(j.get(key).getAsString());
    }

    static int parseInt(String text) {
        try {
            return text == null ? 0 : (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
