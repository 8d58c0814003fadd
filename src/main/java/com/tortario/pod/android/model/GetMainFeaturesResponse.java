/*
 * Carries the reply that tells the app which optional features are switched on: delivery
 * compliance, truck checklist and temperature reader, each a boolean flag in Result.
 */
package com.tortario.pod.android.model;

import lombok.Data;

@Data
public class GetMainFeaturesResponse {

    private String ResponseCode;
    private String Message;
    private Result Result;

    @Data
    public class Result {

        /**
         * Primitive flags read false until they are set.
         */
        private boolean IsDeliveryCompliance;
        private boolean IsTruckCheckList;
        private boolean IsTempratureReader;

        public boolean isDeliveryCompliance() {
            return IsDeliveryCompliance;
        }

        public void setDeliveryCompliance(boolean deliveryCompliance) {
            IsDeliveryCompliance = deliveryCompliance;
        }

        public boolean isTruckCheckList() {
            return IsTruckCheckList;
        }

        public void setTruckCheckList(boolean truckCheckList) {
            IsTruckCheckList = truckCheckList;
        }

        public boolean isTempratureReader() {
            return IsTempratureReader;
        }

        public void setTempratureReader(boolean tempratureReader) {
            IsTempratureReader = tempratureReader;
        }
    }

}
