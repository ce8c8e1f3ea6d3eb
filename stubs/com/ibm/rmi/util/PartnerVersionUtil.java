// Stand-in for the runtime's class, which this project does not have: only the member the tools use.
package com.ibm.rmi.util;

public class PartnerVersionUtil {

    // A compile-time constant: the tools read it inline.
    public static final short ORB_MAJOR = 7;
}
