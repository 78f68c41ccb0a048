package com.feasycom.common.bean;

/**
 * Stand-in for Feasycom's ConnectType: the kind of link a connect callback reports.
 */
public enum ConnectType {
    SPP
}
