package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

/**
 * The contract that the signed-in account books under.
 */
public class BOBContractApiObject {
    /**
     * Plain public field with no constructor or check, so id may be null.
     */
    public String id;
}
