// Stand-in for the ti.admob ad module's bootstrap: ads are not rebuilt, so it does nothing.
package ti.admob;

public class AdmobBootstrap {
}
