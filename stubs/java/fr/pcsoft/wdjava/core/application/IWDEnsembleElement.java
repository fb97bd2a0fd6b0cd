// Stand-in for the runtime: what owns project elements (the project itself).
package fr.pcsoft.wdjava.core.application;

public interface IWDEnsembleElement
{
}
