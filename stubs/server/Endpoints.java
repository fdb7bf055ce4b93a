// Part of the local server stand-in: the one endpoint table, one class of endpoints an area.
package server;

public class Endpoints {

    static void registerAll(LocalServer server) {
        StartEndpoints.register(server);
        AccountEndpoints.register(server);
        HomeEndpoints.register(server);
        DoctorEndpoints.register(server);
        PatientEndpoints.register(server);
        FollowUpEndpoints.register(server);
        CircleEndpoints.register(server);
        MedicineEndpoints.register(server);
    }
}
