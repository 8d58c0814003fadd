/*
 * Models the reply that lists runs and vehicles. Result carries three lists: runs already assigned
 * (driver, run number and vehicle), all run numbers, and all vehicles. Every class uses
 * hand-written getters and setters instead of Lombok. Each nested class is a non-static inner
 * class, so code that creates one outside an instance method needs an enclosing response, as in
 * response.new Result().
 */
package com.tortario.pod.android.model;

import java.util.List;

public class GetRunVehiclesResponse {

    private String ResponseCode;
    private String Message;
    /**
     * Refers to the nested Result class below, even though this field has the same name as that
     * type.
     */
    private com.tortario.pod.android.model.GetRunVehiclesResponse.Result Result;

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

    public com.tortario.pod.android.model.GetRunVehiclesResponse.Result getResult() {
        return Result;
    }

    public void setResult(com.tortario.pod.android.model.GetRunVehiclesResponse.Result Result) {
        this.Result = Result;
    }

    public class Result {
        /**
         * Each list stays null until its setter runs, so it is never an empty list by default.
         */
        private List<AssignedRuns> AssignedRuns;
        private List<Runs> Runs;
        private List<Vehicles> Vehicles;

        public List<AssignedRuns> getAssignedRuns() {
            return AssignedRuns;
        }

        public void setAssignedRuns(List<AssignedRuns> AssignedRuns) {
            this.AssignedRuns = AssignedRuns;
        }

        public List<Runs> getRuns() {
            return Runs;
        }

        public void setRuns(List<Runs> Runs) {
            this.Runs = Runs;
        }

        public List<Vehicles> getVehicles() {
            return Vehicles;
        }

        public void setVehicles(List<Vehicles> Vehicles) {
            this.Vehicles = Vehicles;
        }
    }

    public class Runs {

        private String RunNo;

        public String getRunNo() {
            return RunNo;
        }

        public void setRunNo(String RunNo) {
            this.RunNo = RunNo;
        }
    }

    public class Vehicles {

        private String Vehicle;

        public String getVehicle() {
            return Vehicle;
        }

        public void setVehicle(String Vehicle) {
            this.Vehicle = Vehicle;
        }
    }

    public class AssignedRuns {

        /**
         * Each entry ties one driver to one run number and one vehicle as plain strings. Nothing
         * checks that RunNo or Vehicle also appear in the Runs or Vehicles lists.
         */
        private String Driver;
        private String RunNo;
        private String Vehicle;

        public String getVehicle() {
            return Vehicle;
        }
        public void setVehicle(String Vehicle) {
            this.Vehicle = Vehicle;
        }

        public String getRunNo() {
            return RunNo;
        }
        public void setRunNo(String RunNo) {
            this.RunNo = RunNo;
        }

        public String getDriver() {
            return Driver;
        }
        public void setDriver(String Driver) {
            this.Driver = Driver;
        }
    }
}
