/*
 * Wraps a payment-style list response: an int result and a list of Pay entries. Each entry has an
 * id, a paystylecode and paystylename pair, creator and updater codes with their timestamps, and
 * an admin string. All fields are private behind plain getters and setters that store values as
 * given with no checks, so a null list or duplicate entries pass through unchanged.
 */
package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Pay : 合同付款类型Bean
 */
public class PayTypeBean{

    private int result;

    private List<Pay> list;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<Pay> getList() {
        return list;
    }

    public void setList(List<Pay> list) {
        this.list = list;
    }

    /**
     * Pay is a non-static inner class, so each instance is tied to an enclosing PayTypeBean and
     * cannot be created without one.
     */
    public class Pay implements Serializable {
        private int id;
        private String paystylecode;
        private String paystylename;
        /**
         * The creator, updater and timestamp fields are typed as Object, so their runtime type is
         * whatever was assigned, and readers must check or cast before use.
         */
        private Object createusercode;
        private Object createdatetime;
        private Object updateusercode;
        private Object updatedatetime;
        private String admin;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPaystylecode() {
            return paystylecode;
        }

        public void setPaystylecode(String paystylecode) {
            this.paystylecode = paystylecode;
        }

        public String getPaystylename() {
            return paystylename;
        }

        public void setPaystylename(String paystylename) {
            this.paystylename = paystylename;
        }

        public Object getCreateusercode() {
            return createusercode;
        }

        public void setCreateusercode(Object createusercode) {
            this.createusercode = createusercode;
        }

        public Object getCreatedatetime() {
            return createdatetime;
        }

        public void setCreatedatetime(Object createdatetime) {
            this.createdatetime = createdatetime;
        }

        public Object getUpdateusercode() {
            return updateusercode;
        }

        public void setUpdateusercode(Object updateusercode) {
            this.updateusercode = updateusercode;
        }

        public Object getUpdatedatetime() {
            return updatedatetime;
        }

        public void setUpdatedatetime(Object updatedatetime) {
            this.updatedatetime = updatedatetime;
        }

        public String getAdmin() {
            return admin;
        }

        public void setAdmin(String admin) {
            this.admin = admin;
        }
    }
}
