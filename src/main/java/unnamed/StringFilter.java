package unnamed;

/**
 * Interface definition for a callback to be invoked to filter strings.
 */
public interface StringFilter {

    /**
     * Perform filtering on the given string.
     *
     * @param path the string to check
     * @return true if the string is accepted, false otherwise.
     */
    public boolean accept(String path);
}
