package com.ibm.tools.rmic.iiop;

import com.ibm.rmi.util.PartnerVersionUtil;

public class Version {

    public static final String PROJECT_NAME = "IBM Compiler for RMI over IIOP"; 
 
    public static final String BUILD = getBuildId(); 
    /**
     * This must stay after BUILD, because static fields are initialized in textual order.
     */
    public static final String FULL = PROJECT_NAME + " build " + BUILD; 

    private static String runtimeBuildLevel;
    private static short runtimeVersionMajor = 0;

    private static short inlineVersionMajor = PartnerVersionUtil.ORB_MAJOR;

    private static String getBuildId() { 
        return "orb727ifx-20150219.00 (SR3+IX90162)"; 
    } 
 
    public static String asString() { 
        return FULL; 
    } 

    public static String getBuildLevel() {
        return BUILD;
    }

    public static String getRuntimeBuildLevel() {
        return runtimeBuildLevel;
    }

    static {
        // Try to load the com.ibm.rmi.util.Version class and get
        // its build level
        try {
            // This will fail if the class is not available
            Class.forName("com.ibm.rmi.util.Version");

            // Now try to get the build level.  This could fail if an
            // old version of the class doesn't have the getBuildLevel method.
            try {
                runtimeBuildLevel = com.ibm.rmi.util.Version.getBuildLevel();
            } catch (NoSuchMethodError e) {
                // A non-null marker keeps runtimeIsLoadable true: the class exists even though
                // getBuildLevel is missing.
                runtimeBuildLevel = "unknown";
            }

            // If getVersionMajor is missing, runtimeVersionMajor stays 0, and the compatibility
            // check then compares 0 with the inline major.
            try {
                runtimeVersionMajor = com.ibm.rmi.util.Version.getVersionMajor();
            } catch (NoSuchMethodError e) {
                // the loaded ORB version is old, we don't care
            }
 
        } catch (ClassNotFoundException e) {
            runtimeBuildLevel = null;
        }
    }

    /**
     * This is false only when the runtime Version class could not be found.
     */
    public static boolean runtimeIsLoadable() {
        return (runtimeBuildLevel != null);
    }

    public static boolean runtimeAndToolsAreCompatible() {
        return runtimeVersionMajor == inlineVersionMajor;
    }
    
    public static short getVersionMajor() {
        return inlineVersionMajor;
    }

    public static short getRuntimeVersionMajor() {
        return runtimeVersionMajor;
    }

    public static void main(String[] args) {
        System.out.println(FULL);
    }
}
