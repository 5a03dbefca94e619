package unnamed;

import retrofit2.Response;

/**
 * Either a response or an error.
 *
 * @param <T> Successful response body type.
 */
public final class Result<T> {
  /**
   * Creates a successful result.
   */
  public static <T> Result<T> success(Response<T> response) {
    if (response == null) {
      throw new NullPointerException("response == null");
    }
    // Each factory passes exactly one non-null argument.
    return new Result<>(response, null);
  }

  /**
   * Creates an erroneous result.
   */
  public static <T> Result<T> error(Throwable error) {
    if (error == null) {
      throw new NullPointerException("error == null");
    }
    return new Result<>(null, error);
  }

  public Result(Response<T> response, Throwable error) {
  }
}
