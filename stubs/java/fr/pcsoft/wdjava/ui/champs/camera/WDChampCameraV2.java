// Stand-in for the runtime: a camera field of the second generation (same stand-in).
package fr.pcsoft.wdjava.ui.champs.camera;

public class WDChampCameraV2 extends WDChampCamera
{
}
