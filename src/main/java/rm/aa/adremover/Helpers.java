package rm.aa.adremover;

public class Helpers {
    public static class Decryptor {
        /**
         * The hidden strings are not decoded here: the text comes back as it was given.
         */
        public static String decrypt(String text, String key) {
            return text;
        }
    }
}
