package app.ui;

public final class DataSourceProvider implements x0.o_2 {
    public final x0.f_2 provider;
    public final int kind;

    public DataSourceProvider(x0.f_2 provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final x0.n_2 g(k0.z_2 mediaItemSource) {
        // Both branches return the same provider, so kind has no effect on the result.
        switch (kind) {
            case 0:
                return this.provider;
            default:
                return this.provider;
        }
    }
}
