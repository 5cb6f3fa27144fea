/*
 * Inherits all behaviour from StreamingService and adds nothing.
 */
package no.cyrolio.knw;

import com.renvolia.framework.player.StreamingService;

public class BauerStreamingService extends StreamingService {

}
