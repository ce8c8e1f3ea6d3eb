// Stand-in for the runtime's Version class, which this project does not have: only the members the tools call.
package com.ibm.rmi.util;

public class Version {

    public static String getBuildLevel() {
        return "stub-runtime";
    }

    public static short getVersionMajor() {
        return PartnerVersionUtil.ORB_MAJOR;
    }
}
