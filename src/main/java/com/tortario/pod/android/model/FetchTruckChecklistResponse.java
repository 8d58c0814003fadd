/*
 * Models the checklist-fetch reply as a three-level tree that Gson fills from JSON. The outer
 * object carries a response code, a message and a Result, the Result wraps one VehicleCheckList,
 * and that holds the vehicle's checklist entries. A caller reaches a check value through
 * getResult().getVehicleCheckList() and then a getter, so each step can be null when the matching
 * JSON object is absent. Except for the two annotated fields, each JSON key has to match the Java
 * field name exactly, capital letter included, under Gson's default naming.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.SerializedName;

public class FetchTruckChecklistResponse {

    /**
     * Kept as a String, so any comparison of the code against expected values is left to callers.
     */
    private String ResponseCode;
    private String Message;
    /**
     * The field shares its name with the nested type. The accessors below write the type
     * qualified, and Java tells the field and the type apart by context.
     */
    private Result Result;

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public FetchTruckChecklistResponse.Result getResult() {
        return Result;
    }

    public void setResult(FetchTruckChecklistResponse.Result Result) {
        this.Result = Result;
    }

    /**
     * A non-static inner class, so creating one by hand in Java needs an enclosing instance, as in
     * response.new Result().
     */
    public class Result {

        private VehicleCheckList VehicleCheckList;

        public VehicleCheckList getVehicleCheckList() {
            return VehicleCheckList;
        }

        public void setVehicleCheckList(VehicleCheckList VehicleCheckList) {
            this.VehicleCheckList = VehicleCheckList;
        }
    }

    /**
     * Uses primitive booleans for the pass/fail checks and Strings for everything else, including
     * readings that look numeric.
     */
    public class VehicleCheckList {

        private String Shift;
        /**
         * A primitive boolean cannot be null, so when the JSON omits this key it stays false and a
         * missing check reads the same as a failed one. The same holds for every other Is...OK
         * field.
         */
        private boolean IsFixturesFittingOK;
        private String VehicleNo;
        /**
         * Odometer readings, weight and temperatures arrive as text, and nothing here parses them.
         * Arithmetic such as end minus start needs parsing by the caller, which can fail on empty
         * or non-numeric values.
         */
        private String OdometerStart;
        /**
         * Unlike the check flags this is a String, so it can only be compared as text, not read as
         * a boolean.
         */
        private String IsActive;
        private String VehicleID;
        private String VehicleName;
        private String Weight;
        private boolean IsLightSignalOK;
        private boolean IsTyreConditionOK;
        private boolean IsVehicleConditionOK;
        private String TempChilled;
        private String DriverID;
        private boolean IsWindscreenOK;
        private String TempFrozen;
        private String RunNo;
        private String OdometerEnd;
        private String CreatedDate;
        private String Temprature;
        /**
         * The annotation maps the capitalized JSON key "VehicleService" to this lower-case field;
         * without it Gson would look for "vehicleService".
         */
        @SerializedName("VehicleService")
        private String vehicleService;
        @SerializedName("Comments")
        private String comments;

        public String getShift() {
            return Shift;
        }

        public void setShift(String Shift) {
            this.Shift = Shift;
        }

        public boolean getIsFixturesFittingOK() {
            return IsFixturesFittingOK;
        }

        public void setIsFixturesFittingOK(boolean IsFixturesFittingOK) {
            this.IsFixturesFittingOK = IsFixturesFittingOK;
        }

        public String getVehicleNo() {
            return VehicleNo;
        }

        public void setVehicleNo(String VehicleNo) {
            this.VehicleNo = VehicleNo;
        }

        public String getOdometerStart() {
            return OdometerStart;
        }

        public void setOdometerStart(String OdometerStart) {
            this.OdometerStart = OdometerStart;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String IsActive) {
            this.IsActive = IsActive;
        }

        public String getVehicleID() {
            return VehicleID;
        }

        public void setVehicleID(String VehicleID) {
            this.VehicleID = VehicleID;
        }

        public String getVehicleName() {
            return VehicleName;
        }

        public void setVehicleName(String VehicleName) {
            this.VehicleName = VehicleName;
        }

        public String getWeight() {
            return Weight;
        }

        public void setWeight(String Weight) {
            this.Weight = Weight;
        }

        public boolean getIsLightSignalOK() {
            return IsLightSignalOK;
        }

        public void setIsLightSignalOK(boolean IsLightSignalOK) {
            this.IsLightSignalOK = IsLightSignalOK;
        }

        public boolean getIsTyreConditionOK() {
            return IsTyreConditionOK;
        }

        public void setIsTyreConditionOK(boolean IsTyreConditionOK) {
            this.IsTyreConditionOK = IsTyreConditionOK;
        }

        public boolean getIsVehicleConditionOK() {
            return IsVehicleConditionOK;
        }

        public void setIsVehicleConditionOK(boolean IsVehicleConditionOK) {
            this.IsVehicleConditionOK = IsVehicleConditionOK;
        }

        public String getTempChilled() {
            return TempChilled;
        }

        public void setTempChilled(String TempChilled) {
            this.TempChilled = TempChilled;
        }

        public String getDriverID() {
            return DriverID;
        }

        public void setDriverID(String DriverID) {
            this.DriverID = DriverID;
        }

        public boolean getIsWindscreenOK() {
            return IsWindscreenOK;
        }

        public void setIsWindscreenOK(boolean IsWindscreenOK) {
            this.IsWindscreenOK = IsWindscreenOK;
        }

        public String getTempFrozen() {
            return TempFrozen;
        }

        public void setTempFrozen(String TempFrozen) {
            this.TempFrozen = TempFrozen;
        }

        public String getRunNo() {
            return RunNo;
        }

        public void setRunNo(String RunNo) {
            this.RunNo = RunNo;
        }

        public String getOdometerEnd() {
            return OdometerEnd;
        }

        public void setOdometerEnd(String OdometerEnd) {
            this.OdometerEnd = OdometerEnd;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public String getTemprature() {
            return Temprature;
        }

        public void setTemprature(String Temprature) {
            this.Temprature = Temprature;
        }

        public String getVehicleService() {
            return vehicleService;
        }

        public void setVehicleService(String vehicleService) {
            this.vehicleService = vehicleService;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }
    }
}
