// Stand-in for B4A's runtime: the interface of an activity that B4A's compiler writes.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
