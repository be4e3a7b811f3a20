// Stand-in for Retrofit's Call (obfuscated d.b_2); made by d.n, which runs it through okhttp3.
package d;

public interface b_2<T> {
    okhttp3.Request e();                        // request()

    m<T> a() throws java.io.IOException;        // execute()
}
