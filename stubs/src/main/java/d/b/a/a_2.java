// Stand-in for Retrofit's GsonConverterFactory (obfuscated d.b.a.a_2); carries the com.a.a.f (real Gson) that d.n parses bodies with.
package d.b.a;

public final class a_2 {
    public final com.a.a.f gson;

    private a_2(com.a.a.f gson) {
        this.gson = gson;
    }

    // create(Gson)
    public static a_2 a(com.a.a.f gson) {
        return new a_2(gson);
    }
}
