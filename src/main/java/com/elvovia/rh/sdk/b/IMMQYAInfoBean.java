package com.elvovia.rh.sdk.b;

/**
 * Holds three strings, each with a getter and a setter.
 */
public class IMMQYAInfoBean {


    private String 我;
    private String 你;
    private String 阿;

    /**
     * The arguments are stored in order: the first into 我, the second into 你, the third into 阿.
     */
    public IMMQYAInfoBean(String 他, String 她, String 神) {
        this.我 = 他;
        this.你 = 她;
        this.阿 = 神;
    }

    public String get我() {
        return 我;
    }

    public void set我(String 我) {
        this.我 = 我;
    }

    public String get你() {
        return 你;
    }

    public void set你(String 你) {
        this.你 = 你;
    }

    public String get阿() {
        return 阿;
    }

    public void set阿(String 阿) {
        this.阿 = 阿;
    }

}
