// Stand-in for afinal's FinalDb: the code only declares a field of this type, never opens or queries it.
package net.tsz.afinal;

public class FinalDb {
}
