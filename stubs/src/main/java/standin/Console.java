// Stand-in: placeholder so the stand-in project builds; replaced by the console.
package standin;

public class Console {
}
