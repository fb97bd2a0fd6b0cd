// Stand-in for the runtime: a WL 1-byte integer.
package fr.pcsoft.wdjava.core.types;

public class WDEntier1 extends WDEntier4
{
}
