package unnamed;

public interface ResultCallback2 {
    /**
     * Single-method callback that receives one lp0 argument, named refreshLayout.
     */
    void accept(lp0 refreshLayout);
}
