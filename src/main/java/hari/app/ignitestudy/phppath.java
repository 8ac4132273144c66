package hari.app.ignitestudy;

/** The school's PHP server: its base address, ending in "/", from the system property "phppath.url". */
public class phppath {
    public String url = System.getProperty("phppath.url", "http://localhost:8080/");
}
